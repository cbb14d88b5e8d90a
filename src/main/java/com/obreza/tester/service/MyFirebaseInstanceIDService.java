/*
 * Keeps the Firebase Instance ID token current: on each refresh it saves the token in
 * AppPreferences under "fcmtoken" and announces it with an in-app broadcast. Dagger injects
 * AppPreferences in onCreate, which has to run before onTokenRefresh uses it.
 */
package com.obreza.tester.service;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obreza.tester.App.AppPreferences;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();
    @Inject
    public  AppPreferences appPreferences;

    /**
     * Called when the InstanceID token is updated; stores the token and broadcasts it.
     */
    @Override
    public final void onTokenRefresh() {
        super.onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
       appPreferences.editor.putString("fcmtoken", token);
       // Committing before the broadcast orders the save ahead of any receiver that reacts to it.
       appPreferences.editor.commit();
       sendRegistrationToServer(token);
    }
    private void sendRegistrationToServer(String token) {

        // LocalBroadcastManager delivers only to receivers registered inside this app, under the
        // action "registrationComplete" with the token in the "token" extra.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so appPreferences is set before any callback uses
        // it.
        AndroidInjection.inject(this);
        super.onCreate();
    }

}
