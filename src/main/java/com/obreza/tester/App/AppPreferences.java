/*
 * Reads and writes app flags and values in the private preferences file named proxy, through one
 * editor made in the constructor and shared by every setter. Each setter writes a single key and
 * commits at once, so the value is stored before the setter returns. Getters fall back to fixed
 * defaults when a key is absent: -1 for the type, an empty token, true for updateui, false for
 * forceupdateui and 0 for testdone.
 */
package com.obreza.tester.App;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static String TAG = "e";
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("proxy", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();


    }

    public int getIxType(){
        return preferences.getInt("typeidix", -1);
    }

    public void setNightMode(boolean enable) {
        editor.putBoolean("nightmode", enable);
        editor.commit();
    }


    /**
     * Votes are kept per id under a prefixed key, so id 7 reads upix7, and an id never written
     * reads false.
     */
    public boolean isIxUpVoted(int id) {
        return preferences.getBoolean("upix" + id, false);
    }

    public String getFcmToken() {
        return preferences.getString("fcmtoken", "");
    }

    public void setUpdateUi(boolean update) {
        editor.putBoolean("updateui", update);
        editor.commit();
    }

    public boolean isIxDownVoted(int id) {
        return preferences.getBoolean("downix" + id, false);
    }


    public void setForceUpdateUi(boolean update) {
        editor.putBoolean("forceupdateui", update);
        editor.commit();
    }

    public boolean isUpdateUi() {
        return preferences.getBoolean("updateui", true);
    }

    public boolean isForceUpdateUi() {
        return preferences.getBoolean("forceupdateui", false);
    }

    public void markRated() {
        editor.putBoolean("rate", true);
        editor.commit();
    }


    public int getTestDone() {
        return preferences.getInt("testdone", 0);
    }


}
