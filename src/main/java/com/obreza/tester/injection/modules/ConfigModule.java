/*
 * Static builders for the configuration objects: a defaults map of mixed-type values, a remote
 * config settings object, a remote config instance seeded with those defaults, and the
 * com.google.a.f returned by buildGson. The map from buildDefaultValues and the settings from
 * buildRemoteConfigSettings both feed configureRemoteConfig. That method stores the settings flag
 * under is_developer_mode_enabled and installs the defaults converted to strings. buildGson uses
 * no application state, and the class keeps no fields.
 */
package com.obreza.tester.injection.modules;

import android.app.Application;
import android.util.Log;

import com.obreza.tester.App.Keys;
import com.obreza.tester.R;
import com.google.android.gms.internal.e.dr;
import com.google.android.gms.internal.e.dw;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;

public final class ConfigModule {

    /*
     * Remote config allow code to use local values in case server values are not available
     * */
    static Map<String, Object> buildDefaultValues(final Application application) {
        // Values keep their natural types: Boolean for updateapp, Integer for adlimit, and
        // resource strings or Keys values for the rest. configureRemoteConfig later flattens each
        // with toString, so false becomes "false" and 10 becomes "10".
        final Map<String, Object> defaults = new HashMap<>();
        defaults.put("updateapp", false);
        defaults.put("updateapptitle", application.getString(R.string.updateapptitle));
        defaults.put("updateappcontent", application.getString(R.string.updateappcontent));
        defaults.put("updateappbtn", application.getString(R.string.updateappbtn));
        defaults.put("updateappbtnngtv", application.getString(R.string.updateappbtnngtv));

        defaults.put("appurl", application.getString(R.string.appurl));
        defaults.put("laterate", application.getString(R.string.laterate));
        // The key is alreadyrated while the resource is R.string.ratedalready; code reading this
        // value must use the key name.
        defaults.put("alreadyrated", application.getString(R.string.ratedalready));
        defaults.put("ratetext", application.getString(R.string.ratetext));
        // RetrofitProvider reads baseurl from the remote config and rejects it unless the last
        // entry of the parsed URL's d list is empty. So when this default is the value returned,
        // it must pass that check.
        defaults.put("baseurl", Keys.getBaseUrl());
        defaults.put("appid", Keys.getappid());
        defaults.put("recentbanner", Keys.getrecentbanner());
        defaults.put("interstitial", Keys.getinterstitial());
        defaults.put("devid", Keys.getdevid());
        defaults.put("countributiontext", application.getString(R.string.countributiontext));
        defaults.put("shareix", application.getString(R.string.shareix));
        defaults.put("thanksdes", application.getString(R.string.thanksdes));
        defaults.put("thanksdesduplicate", application.getString(R.string.thanksdesduplicate));
        defaults.put("thanks", application.getString(R.string.thanks));
        defaults.put("testhelp", application.getString(R.string.testhelp));
        defaults.put("serverisworkingdescontribute", application.getString(R.string.serverisworkingdescontribute));
        defaults.put("serverisworkingdes", application.getString(R.string.serverisworkingdes));
        defaults.put("serverisworking", application.getString(R.string.serverisworking));
        defaults.put("servernotworking", application.getString(R.string.servernotworking));
        defaults.put("servernotworkingdes", application.getString(R.string.servernotworkingdes));
        defaults.put("youtubetut", application.getString(R.string.youtubetut));
        defaults.put("trickbdtut", application.getString(R.string.trickbdtut));
        defaults.put("facebookpage", application.getString(R.string.facebookpage));
        defaults.put("howtobdix", application.getString(R.string.howtobdix));
        defaults.put("share", application.getString(R.string.share));
        defaults.put("privacypolicy", application.getString(R.string.privacypolicy));
        defaults.put("adlimit", 10);
        return defaults;
    }

    static com.google.firebase.remoteconfig.f buildRemoteConfigSettings() {
        final com.google.firebase.remoteconfig.f.a_2 builder = new com.google.firebase.remoteconfig.f.a_2();
        // The builder's a field is set to false before construction; configureRemoteConfig copies
        // the settings' a value into the is_developer_mode_enabled preference and skips the logger
        // change when it is false.
        builder.a = false;
        return new com.google.firebase.remoteconfig.f(builder, (byte) 0);
    }

    static com.google.firebase.remoteconfig.FirebaseRemoteConfig configureRemoteConfig(final com.google.firebase.remoteconfig.f remoteConfigSettings, final Map<String, Object> defaultValues) {
        final com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.a();
        final dw configStorage = remoteConfig.i;
        final boolean developerModeEnabled = remoteConfigSettings.a;
        // The preference edit runs while holding configStorage.c, so it cannot interleave with
        // other code that locks the same object.
        synchronized (configStorage.c) {
            configStorage.b.edit().putBoolean("is_developer_mode_enabled", developerModeEnabled).apply();
        }
        // The logger for com.google.android.gms.internal.e.i is raised to Level.CONFIG only when a
        // is true; otherwise its level is left as it was.
        if (remoteConfigSettings.a) {
            //noinspection ConstantConditions
            Logger.getLogger(com.google.android.gms.internal.e.i.class.getName()).setLevel(Level.CONFIG);
        }
        //The config is based on key-value pair, while our Map<String,Object> is compatible
        // but have random type
        final Map<String, String> stringBasedDefaultValues = new HashMap<>();
        // Each value becomes its toString form; a null value in the map would throw
        // NullPointerException here, before any default is installed.
        for (final Map.Entry<String, Object> defaultValuesEntry : defaultValues.entrySet()) {
            final String key = defaultValuesEntry.getKey();
            final Object value = defaultValuesEntry.getValue();
            stringBasedDefaultValues.put(key, value.toString());
        }
        // The string map goes through dr.a().a(map).a(), and remoteConfig.f.a stores the result. A
        // JSONException inside this block is only logged, and the instance is still returned
        // without these defaults.
        try {
            final dr configValue = dr
                    .a()
                    .a(stringBasedDefaultValues)
                    .a();
            //noinspection ConstantConditions
            remoteConfig.f.a(configValue);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
        }
        return remoteConfig;
    }

    /**
     * Assembles a Gson instance from the settings of a default builder,
     * adding date adapters when a date pattern or date styles are set.
     */
    public static com.google.a.f buildGson() {
        final com.google.a.g prebuiltGsonBuilder = new com.google.a.g();
        // Capacity is the size of e plus f plus three, the three being the optional date adapters
        // added below; for e of size 2 and f of size 1, the list is sized 6.
        final List factories = new ArrayList<>(prebuiltGsonBuilder.e.size() + prebuiltGsonBuilder.f.size() + 3);
        factories.addAll(prebuiltGsonBuilder.e);
        // Order matters: e is reversed, then a reversed copy of f is appended, so e = [p, q] and f
        // = [r] give [q, p, r] before any date adapter.
        Collections.reverse(factories);
        final ArrayList laterFactories = new ArrayList<>(prebuiltGsonBuilder.f);
        Collections.reverse(laterFactories);
        factories.addAll(laterFactories);
        final String datePattern = prebuiltGsonBuilder.h;
        final int dateStyle = prebuiltGsonBuilder.i;
        final int timeStyle = prebuiltGsonBuilder.j;
        com.google.a.a_2 timestampAdapter;
        com.google.a.a_2 sqlDateAdapter;
        com.google.a.a_2 dateAdapter;
        // A pattern that is null or only whitespace, such as "  ", falls through to the style
        // check; a non-blank pattern wins and the styles are ignored.
        if (datePattern != null && !"".equals(datePattern.trim())) {
            dateAdapter = new com.google.a.a_2(Date.class, datePattern);
            timestampAdapter = new com.google.a.a_2(Timestamp.class, datePattern);
            sqlDateAdapter = new com.google.a.a_2(java.sql.Date.class, datePattern);
            factories.add(com.google.a.b.a.n.a(Date.class, dateAdapter));
            factories.add(com.google.a.b.a.n.a(Timestamp.class, timestampAdapter));
            factories.add(com.google.a.b.a.n.a(java.sql.Date.class, sqlDateAdapter));
        } else if (dateStyle != DateFormat.DEFAULT && timeStyle != DateFormat.DEFAULT) {
            dateAdapter = new com.google.a.a_2(Date.class, dateStyle, timeStyle);
            timestampAdapter = new com.google.a.a_2(Timestamp.class, dateStyle, timeStyle);
            sqlDateAdapter = new com.google.a.a_2(java.sql.Date.class, dateStyle, timeStyle);
            factories.add(com.google.a.b.a.n.a(Date.class, dateAdapter));
            factories.add(com.google.a.b.a.n.a(Timestamp.class, timestampAdapter));
            factories.add(com.google.a.b.a.n.a(java.sql.Date.class, sqlDateAdapter));
        }
        // The builder's own e and f lists are passed alongside factories, which holds their
        // reversed copies plus any date adapters.
        return new com.google.a.f(prebuiltGsonBuilder.a, prebuiltGsonBuilder.c, prebuiltGsonBuilder.d,
                prebuiltGsonBuilder.g, prebuiltGsonBuilder.k, prebuiltGsonBuilder.o, prebuiltGsonBuilder.m,
                prebuiltGsonBuilder.n, prebuiltGsonBuilder.p, prebuiltGsonBuilder.l, prebuiltGsonBuilder.b,
                prebuiltGsonBuilder.h, prebuiltGsonBuilder.i, prebuiltGsonBuilder.j,
                prebuiltGsonBuilder.e, prebuiltGsonBuilder.f, factories);
    }
}
