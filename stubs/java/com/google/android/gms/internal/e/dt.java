// Stand-in for remote config's fetch handler: fetches the config values from the server named by
// the REMOTE_CONFIG_URL environment variable (a flat JSON object) into the fetched store.
package com.google.android.gms.internal.e;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

public final class dt {
    public final Executor a;
    public final ConfigStore c;

    public dt(Executor executor, ConfigStore fetched) {
        this.a = executor;
        this.c = fetched;
    }

    /** Reads the values from the server now (blocking); throws when it cannot. */
    dr fetchFromServer() throws Exception {
        String url = System.getenv("REMOTE_CONFIG_URL");
        if (url == null || url.isEmpty()) {
            throw new IOException("REMOTE_CONFIG_URL is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("Remote config fetch failed: HTTP " + code);
            }
            JSONObject json;
            try (InputStream in = connection.getInputStream()) {
                json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            return dr.a().a(values).a();
        } finally {
            connection.disconnect();
        }
    }
}
