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

/**
 * Holds main screen state as observable fields, loads the IX type list, and receives single-IX
 * check results as a ping listener.
 */
public class MainActivityViewModel
        extends AndroidViewModel
        implements SocketPingTask.PingListener {


    public final q<TypeList> types = new q();
    public final q<TypeList> defaultTypes = new q();
    public final q<OneShotEvent<Boolean>> proxyFoundResult = new q<>();
    public final q<OneShotEvent<Boolean>> proxyNotFoundResult = new q<>();
    public final q<Boolean> loading = new q();
    public final q<Integer> sessionCount = new q();
    public final q<Boolean> refreshing = new q();
    public final q<Boolean> connectionError = new q();
    public final q<Boolean> serverError = new q();
    public boolean nightMode = true;
    public final q<Boolean> nightModeLive = new q();
    public final q<Long> expiryTime = new q<>();
    public final q<Boolean> trialExpired = new q();
    public final q<Boolean> purchased = new q();
    public final q<SingleIx> singleIxResult = new q<>();
    public final q<Boolean> singleIxCountryCleared = new q<>();
    public final q<Boolean> singleIxFailed = new q<>();
    public final q<OneShotEvent<Integer>> insertMessage = new q<>();
    public final q<OneShotEvent<Boolean>> navigateEvent = new q<>();
    private DialogHelper connectivityMonitor;
    private f gson;

    public ApiService apiService;
    private IxDao singleIxDao;
    public FirebaseRemoteConfig remoteConfig;
    public AppPreferences settings;
    public int selectedTypeIndex;

    public LinkLauncher proxyRepository;

    public MainActivityViewModel(Application application,
                                 ApiService apiService,
                                 AppPreferences preferences,
                                 f gson,
                                 IxDao singleIxDao,
                                 LinkLauncher proxyRepository,
                                 FirebaseRemoteConfig remoteConfig,
                                 DialogHelper connectivityMonitor) {
        super(application);
        this.apiService = apiService;
        this.settings = preferences;
        this.gson = gson;
        this.singleIxDao = singleIxDao;
        this.proxyRepository = proxyRepository;
        this.remoteConfig = remoteConfig;
        this.connectivityMonitor = connectivityMonitor;
        // sessionCount starts from the IX type value stored in preferences.
        sessionCount.a(preferences.getIxType());
        // defaultTypes comes only from the bundled typesdefault.json, while types below comes from
        // the network or its fallback.
        defaultTypes.a(gson.a(readAssetJson("typesdefault"), TypeList.class));
        final Call<TypeList> typeListCall = apiService.gettypelist();
        // Every failure callback and a null response fall back to the bundled types.json, so types
        // is set however the request ends.
        new RequestHandler(typeListCall, new OnRequest() {
            @Override
            public void onUnAuthorized() {
                reloadFromCache();
            }

            @Override
            public void onNoInternetError() {
                reloadFromCache();
            }

            // Nothing is posted here. The outcome arrives through the completion or failure
            // callbacks.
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


        // With no stored value, night mode starts on.
        nightModeLive.a(preferences.preferences.getBoolean("nightmode", true));

        // Either update-UI flag sets expiryTime to zero. Otherwise it takes the configured cache
        // duration.
        if (preferences.isForceUpdateUi() || preferences.isUpdateUi()) {
            expiryTime.a(0L);
        } else {
            expiryTime.a(TimeConfig.cacheDurationSeconds);
        }
    }

    /**
     * Entries are matched by URL. A duplicate is not inserted and posts alreadyexits instead of
     * serverinserted.
     */
    private void insertSingleIx(SingleIx singleIx) {
        if (singleIxDao.existsByUrl(singleIx.getUrl())) {
            insertMessage.a(new OneShotEvent<>(R.string.alreadyexits));
        } else {
            singleIxDao.insert(singleIx);

            insertMessage.a(new OneShotEvent<>(R.string.serverinserted));
        }
    }

    /**
     * Reads assets/<filename>.json as UTF-8. Returns null if the asset can't be opened or read.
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

    public final String lookupConfig(String key) {
        return remoteConfig.a(key);
    }


    @Override
    public final void onResult(Boolean success, Object response) {
        // loading is cleared on both branches.
        if (success) {
            setLoading(false);
            SingleIx singleIx = (SingleIx) response;
            // A result with a country is posted with its country removed. One without only sets
            // singleIxCountryCleared.
            if (singleIx.getCountry() != null) {
                singleIx.setCountry(null);
                singleIxResult.a(singleIx);
            } else {
                singleIxCountryCleared.a(true);
            }
        } else {
            setLoading(false);
            singleIxFailed.a(true);
        }
    }

    /**
     * Runs the DAO lookup and insert off the calling thread. The argument must be a SingleIx.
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


    public final void setRefreshing(boolean refreshing) {
        this.refreshing.b(refreshing);
    }

    public final void setNightMode(boolean nightMode) {
        nightModeLive.b(nightMode);
        // Also stored in settings, besides updating the observable value.
        settings.setNightMode(nightMode);
    }


}
