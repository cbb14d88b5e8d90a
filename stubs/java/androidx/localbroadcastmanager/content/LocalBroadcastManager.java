// Stand-in for the local broadcast library: delivers intents inside the app, on the main thread,
// to the receivers registered for the intent's action.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, IntentFilter> receivers = new ConcurrentHashMap<>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Replaces any earlier filter for this receiver; the library keeps them all.
        receivers.put(receiver, filter);
    }

    /** Queues the intent for every receiver whose filter has its action. */
    public void sendBroadcast(Intent intent) {
        receivers.forEach((receiver, filter) -> {
            // Matches the action only; the library matches the whole filter.
            if (filter.matchAction(intent.getAction())) {
                mainHandler.post(() -> receiver.onReceive(appContext, intent));
            }
        });
    }
}
