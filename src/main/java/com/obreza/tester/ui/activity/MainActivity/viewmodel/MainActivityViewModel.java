/*
 * Holds the main screen's state in observable holders, fed from preferences, bundled JSON assets,
 * a network request for server types and the results of single-server tests. The constructor sets
 * the selected type, night mode and expiry time from preferences and loads the default types from
 * an asset. It then starts the types request, and each failure path of that request falls back to
 * the bundled types asset. Ping results arrive through onResult and turn loading off.
 * insertInBackground checks the DAO for the server's URL before it stores the server.
 */
package com.obreza.tester.ui.activity.MainActivity.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.q;

import com.obreza.tester.App.AppPreferences;
import com.obreza.tester.App.OneShotEvent;
import com.obreza.tester.App.SocketPingTask;
import com.obreza.tester.App.TimeConfig;
import com.obreza.tester.DataBase.dao.IxDao;
import com.obreza.tester.R;
import com.obreza.tester.model.ix.SingleIx;
import com.obreza.tester.model.ix.TypeList;
import com.obreza.tester.network.ApiService;
import com.obreza.tester.network.OnRequest;
import com.obreza.tester.network.RequestHandler;
import com.obreza.tester.util.DialogHelper;
import com.obreza.tester.util.LinkLauncher;
import com.google.a.f;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import retrofit2.Call;

import java.io.IOException;
import java.io.InputStream;

public class MainActivityViewModel
        extends AndroidViewModel
        implements SocketPingTask.PingListener {


    /**
     * The UI watches these public holders. OneShotEvent wraps values that are meant to be handled
     * once, such as insert messages and the contributed or duplicate results.
     */
    public final q<TypeList> types = new q();
    public final q<TypeList> defaultTypes = new q();
    public final q<OneShotEvent<Boolean>> contributedEvent = new q<>();
    public final q<OneShotEvent<Boolean>> duplicateEvent = new q<>();
    public final q<Boolean> loading = new q();
    public final q<Integer> selectedTypePosition = new q();
    public final q<Boolean> appBarExpanded = new q();
    public final q<Boolean> pagingEnabled = new q();
    public final q<Boolean> controlsVisible = new q();
    /**
     * controlsShown is a plain flag kept next to controlsVisible, and nothing in this class reads
     * or changes it.
     */
    public boolean controlsShown = true;
    public final q<Boolean> nightModeLive = new q();
    public final q<Long> expiryTime = new q<>();
    public final q<Boolean> trialExpired = new q();
    public final q<Boolean> purchased = new q();
    public final q<SingleIx> contributableIx = new q<>();
    public final q<Boolean> singleIxWorking = new q<>();
    public final q<Boolean> singleIxFailed = new q<>();
    public final q<OneShotEvent<Integer>> insertMessage = new q<>();
    public final q<OneShotEvent<Boolean>> showAdEvent = new q<>();
    private DialogHelper dialogHelper;
    private f gson;

    public ApiService apiService;
    private IxDao ixDao;
    public FirebaseRemoteConfig remoteConfig;
    public AppPreferences settings;
    public int testCount;

    public LinkLauncher linkLauncher;

    public MainActivityViewModel(Application application,
                                 ApiService apiService,
                                 AppPreferences preferences,
                                 f gson,
                                 IxDao ixDao,
                                 LinkLauncher linkLauncher,
                                 FirebaseRemoteConfig remoteConfig,
                                 DialogHelper dialogHelper) {
        super(application);
        this.apiService = apiService;
        this.settings = preferences;
        this.gson = gson;
        this.ixDao = ixDao;
        this.linkLauncher = linkLauncher;
        this.remoteConfig = remoteConfig;
        this.dialogHelper = dialogHelper;
        // selectedTypePosition starts from the IX type value stored in preferences.
        selectedTypePosition.a(preferences.getIxType());
        // The default types come from the typesdefault.json asset and are parsed into a TypeList.
        // If the asset cannot be read, readAssetJson hands null to the parser.
        defaultTypes.a(gson.a(readAssetJson("typesdefault"), TypeList.class));
        // Unauthorized, no-internet, request, client and server errors each call reloadFromCache,
        // so types still gets a list from types.json. onRequestResponded does nothing here.
        final Call<TypeList> typeListCall = apiService.gettypelist();
        new RequestHandler(typeListCall, new OnRequest() {
            @Override
            public void onUnAuthorized() {
                reloadFromCache();
            }

            @Override
            public void onNoInternetError() {
                reloadFromCache();
            }

            @Override
            public void onRequestResponded(boolean success) {

            }

            @Override
            public void onRequestError(String message) {
                reloadFromCache();
            }

            @Override
            public void onClientError() {
                reloadFromCache();
            }

            @Override
            public void onServerError() {
                reloadFromCache();
            }

            @Override
            public void onRequestComplete(Object data) {
                // A null response is handled like a failure: the bundled types.json is parsed
                // instead, so types receives a list in both cases.
                TypeList response = (TypeList) data;
                if (response == null) {
                    response = gson.a(readAssetJson("types"), TypeList.class);
                }
                types.a(response);
            }

            // Falls back to the bundled types list when the request fails.
            private void reloadFromCache() {
                TypeList response = gson.a(readAssetJson("types"), TypeList.class);
                types.a(response);
            }
        });


        // Night mode is on by default when no "nightmode" preference has been stored yet.
        nightModeLive.a(preferences.preferences.getBoolean("nightmode", true));

        // If either update-UI flag is set, expiryTime gets 0. If both are false, it gets
        // TimeConfig.cacheDurationSeconds.
        if (preferences.isForceUpdateUi() || preferences.isUpdateUi()) {
            expiryTime.a(0L);
        } else {
            expiryTime.a(TimeConfig.cacheDurationSeconds);
        }
    }

    /**
     * Called on a background thread from insertInBackground. If the URL is already stored,
     * insertMessage carries R.string.alreadyexits and nothing is inserted. Otherwise the row is
     * inserted first and insertMessage then carries R.string.serverinserted.
     */
    private void insertSingleIx(SingleIx singleIx) {
        if (ixDao.existsByUrl(singleIx.getUrl())) {
            insertMessage.a(new OneShotEvent<>(R.string.alreadyexits));
        } else {
            ixDao.insert(singleIx);

            insertMessage.a(new OneShotEvent<>(R.string.serverinserted));
        }
    }

    /**
     * Appends ".json" to the name, so "types" opens types.json from the app assets. The buffer is
     * sized from available() and the bytes are decoded as UTF-8. An IOException is printed and the
     * method returns null.
     */
    private String readAssetJson(String filename) {
        String json = null;
        filename += ".json";
        try {
            InputStream is = a.getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns the Firebase Remote Config string value for the key.
     */
    public final String lookupConfig(String key) {
        return remoteConfig.getString(key);
    }


    @Override
    public final void onResult(Boolean success, Object response) {
        // Both branches turn loading off first, so the loading state ends whatever the ping result
        // is. The response is expected to be a SingleIx.
        if (success) {
            setLoading(false);
            SingleIx singleIx = (SingleIx) response;
            // A result with a country is posted with its country removed. One without only sets
            // singleIxWorking.
            if (singleIx.getCountry() != null) {
                singleIx.setCountry(null);
                contributableIx.a(singleIx);
            } else {
                singleIxWorking.a(true);
            }
        } else {
            setLoading(false);
            singleIxFailed.a(true);
        }
    }

    /**
     * The object has to be a SingleIx. The existence check and the insert run through
     * AsyncTask.execute, so the database work stays off the calling thread.
     */
    public final void insertInBackground(Object object) {
        SingleIx singleIx = (SingleIx) object;
        AsyncTask.execute(() -> {
            insertSingleIx(singleIx);
        });
    }

    public final void setLoading(boolean loading) {
        this.loading.a(loading);
    }


    /**
     * Unlike the constructor and setLoading, setAppBarExpanded and setNightMode call b on their
     * holders. setNightMode also saves the choice to settings.
     */
    public final void setAppBarExpanded(boolean expanded) {
        appBarExpanded.b(expanded);
    }

    public final void setNightMode(boolean nightMode) {
        nightModeLive.b(nightMode);
        settings.setNightMode(nightMode);
    }


}
