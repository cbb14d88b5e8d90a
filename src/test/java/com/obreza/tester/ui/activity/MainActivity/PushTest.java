/*
 * Exercises the app's push handling under Robolectric. deliver() hands a data payload or a
 * notification payload straight to MyFirebaseMessagingService, and the tests then read back what
 * the shadow NotificationManager received. A tap is simulated by taking the saved Intent out of a
 * notification's content PendingIntent and passing it to MainActivity through
 * controller.newIntent, so launch() must run before that step. Other tests cover flag-only
 * actions, the sound played for a notification payload, the ix intent extra, and how a refreshed
 * token reaches both a local broadcast and a server saved from the add dialog.
 */
package com.obreza.tester.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.obreza.tester.App.AppPreferences;
import com.obreza.tester.AppTestSupport;
import com.obreza.tester.R;
import com.obreza.tester.model.ix.SingleIx;
import com.obreza.tester.service.MyFirebaseInstanceIDService;
import com.obreza.tester.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestSupport {
    /**
     * Data payload for a plain post: title and message go into the notification, while url and
     * buttontitle only show up in the dialog opened from it.
     */
    private static final String POST = "{\"action\":\"post\",\"title\":\"News\",\"message\":\"New servers\","
            + "\"url\":\"http://example.com/post/7\",\"buttontitle\":\"Read\"}";

    /**
     * Builds the service through Robolectric's lifecycle setup and calls onMessageReceived
     * synchronously on the test thread; the JSON travels as the single "data" value, and a null
     * string gives an empty data map, which is how notificationPayloadPlaysSound sends a
     * notification-only message.
     */
    private static void deliver(String data, RemoteMessage.Notification notification) {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(data == null ? Map.of() : Map.of("data", data), notification));
    }

    /**
     * Returns every notification the app has posted so far, taken from the shadow of the system
     * NotificationManager; tests index it from 0, so each test relies on starting with an empty
     * list.
     */
    private static List<Notification> notifications() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void postNotificationOpensPostDialog() {
        // A post is handled without waiting, so the notification already exists when deliver
        // returns, on channel "1" with the message as big text.
        deliver(POST, null);
        Notification notification = notifications().get(0);
        assertEquals("1", notification.getChannelId());
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New servers", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        launch();
        // Simulates tapping the notification: the PendingIntent's saved Intent reaches the running
        // activity as a new intent, which opens the post dialog.
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Expected order is title, message, then the negative button labelled Close and the
        // positive button taken from buttontitle.
        assertEquals(List.of("News", "New servers", "Close", "Read"), texts(dialog.getWindow().getDecorView()));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's follow-up runs on the main looper, so the looper is idled before reading the
        // started activity; that Intent carries the post url as its data, and the dialog must be
        // gone.
        idleFor(100);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("http://example.com/post/7"), opened.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void installAppWithImagePostsFetchedPicture() {
        // The image is served from the local stub on port 47800, and the payload also carries url
        // and timestamp, the fields installapp needs.
        deliver("{\"action\":\"installapp\",\"title\":\"Get it\",\"message\":\"New app\","
                + "\"image\":\"http://127.0.0.1:47800/files/picture.png\",\"url\":\"http://example.com/app\","
                + "\"timestamp\":\"2024-05-01 10:00:00\",\"payload\":{}}", null);
        // The picture is fetched off the main thread, so the notification appears later and has to
        // be polled for.
        waitFor("picture notification", () -> notifications().size() == 1);
        Notification notification = notifications().get(0);
        // installapp posts on channel "0" as a picture notification with the message as summary
        // text, and its tap intent is a VIEW intent on the url.
        assertEquals("0", notification.getChannelId());
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals("New app", notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(Uri.parse("http://example.com/app"), tap.getData());
    }

    @Test
    public void imageThatIsNoWebUrlPostsTheText() {
        // "picture" is not a web URL, so nothing is downloaded and the post falls back to the
        // big-text form.
        deliver("{\"action\":\"post\",\"title\":\"News\",\"message\":\"Text only\",\"image\":\"picture\"}", null);
        idleFor(100);
        assertEquals("Text only", notifications().get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void updateActionsSetTheirFlags() {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        // Clearing the update flag first proves that updateui itself sets it; neither action posts
        // a notification.
        preferences.setUpdateUi(false);
        deliver("{\"action\":\"updateui\"}", null);
        deliver("{\"action\":\"forceupdateui\"}", null);
        assertTrue(preferences.isUpdateUi());
        assertTrue(preferences.isForceUpdateUi());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void missingFieldsDropOnlyInstallAppAndMalformedMessages() {
        // An installapp message with an empty image is dropped, and so is a body that is not JSON;
        // a post that carries only a message still goes out, so exactly one notification remains.
        deliver("{\"action\":\"installapp\",\"title\":\"t\",\"message\":\"m\",\"image\":\"\",\"url\":\"http://e.com\","
                + "\"timestamp\":\"2024-05-01 10:00:00\"}", null);
        deliver("not json", null);
        deliver("{\"action\":\"post\",\"message\":\"Only text\"}", null);
        assertEquals(1, notifications().size());
        assertEquals("Only text", notifications().get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The missing title reaches the tap intent as an empty string, not as null.
        assertEquals("", shadowOf(notifications().get(0).contentIntent).getSavedIntent().getStringExtra("title"));
    }

    @Test
    public void notificationPayloadPlaysSound() {
        Context app = RuntimeEnvironment.getApplication();
        Uri sound = Uri.parse("android.resource://" + app.getPackageName() + "/raw/notification");
        // Registers the raw notification sound with the media shadow as a 500 ms clip with no
        // preparation delay, so a MediaPlayer can prepare and start it at once; the ring stream is
        // then given a non-zero volume before delivery.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the app creates; exactly one must exist after delivery, and it
        // must already be playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        deliver(null, new RemoteMessage.Notification("Hello", "World"));
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        // The raw resource named notification must exist, since the sound URI above points at it
        // by name.
        assertTrue(app.getResources().getIdentifier("notification", "raw", app.getPackageName()) != 0);
    }

    @Test
    public void externalIxIntentShowsTestLayout() {
        launch();
        // An intent carrying ix=true switches the fragment from the list to the test layout.
        controller.newIntent(new Intent(activity(), MainActivity.class).putExtra("ix", true));
        idleFor(100);
        assertEquals(View.VISIBLE, activity().ixTestFragment.testlayout.getVisibility());
        assertEquals(View.GONE, activity().ixTestFragment.listlayout.getVisibility());
    }

    @Test
    public void refreshedTokenIsBroadcastAndSentAsGcm() {
        List<String> received = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        // Collects the token extra of every registrationComplete local broadcast.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter("registrationComplete"));
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        // The broadcast may arrive after onTokenRefresh returns, so the test polls until it sees
        // the token that FirebaseInstanceId now reports.
        waitFor("token broadcast", () -> received.contains(token));

        launch();
        // Opens the add dialog from the fab, switches it to contribute, fills both addresses and
        // saves with love; the saved server must carry the refreshed token as its gcm value.
        activity().findViewById(R.id.fab).performClick();
        idleFor(100);
        Dialog dialog = activity().addIxDialog.getDialog();
        dialog.findViewById(R.id.contribute).performClick();
        // Lets the work queued by the contribute click run before the address fields are filled.
        idleFor(600);
        ((TextView) dialog.findViewById(R.id.url)).setText("10.9.8.7:8080");
        ((TextView) dialog.findViewById(R.id.downurl)).setText("10.9.8.7:8081");
        dialog.findViewById(R.id.love).performClick();
        waitFor("saved server", () -> !activity().ixTestFragment.lovedModels.isEmpty());
        assertEquals(token, ((SingleIx) activity().ixTestFragment.lovedModels.get(0)).getGcm());
    }
}
