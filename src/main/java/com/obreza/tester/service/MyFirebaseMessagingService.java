/*
 * Handles incoming Firebase Cloud Messaging messages. A notification payload only makes
 * NotificationHelper play a sound. A data payload is parsed as JSON, and its data.action either
 * sets an update flag in AppPreferences or builds a notification. Tapping that notification opens
 * a deep link for installapp, or MainActivity with the post fields for post. Dagger fills
 * appPreferences, notificationHelper and deepLinkHelper in onCreate, which has to run before
 * onMessageReceived uses them. Parsing errors are caught and dropped, so a malformed message shows
 * nothing.
 */
package com.obreza.tester.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.obreza.tester.App.AppPreferences;
import com.obreza.tester.util.LinkLauncher;
import com.obreza.tester.util.NotificationHelper;
import com.obreza.tester.ui.activity.MainActivity.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Index 0 labels installapp notifications and index 1 labels post notifications; the label is
     * passed on to NotificationHelper.
     */
    String[] sourceLabels = {"Install App", "post"};

    @Inject
    public  AppPreferences appPreferences;
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        //Checking if the received message contains a notification payload.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // The notification payload's own title and body go unused; this branch checks the process
        // state and then plays a sound.
        if (notification != null) {
            // Checks whether the app is in the foreground; the result is not used.
            ActivityManager activityManager = (ActivityManager) notificationHelper.context.getSystemService(Context.ACTIVITY_SERVICE);
            // Devices above KITKAT_WATCH (API 20) scan running processes for a foreground one
            // listing this package; older ones compare the package of the top task's top activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            activeProcess.equals(notificationHelper.context.getPackageName());
                        }
                    }
                }
            } else {
                activityManager.getRunningTasks(1).get(0).topActivity.getPackageName()
                        .equals(notificationHelper.context.getPackageName());
            }
            // Plays whether or not the app is in the foreground.
            notificationHelper.playNotificationSound();
        }

        //Getting the entire JSON data from FCM
        if (remoteMessage.getData().size() > 0) {
            try {
                // The data map is turned into a string and parsed; a parse failure throws a
                // JSONException, which the outer catch takes, so the message is dropped.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());

                Log.e(TAG, "push json: " + json.toString());
                // If there is no nested "data" object this is null and the next line throws, which
                // the outer catch also swallows.
                JSONObject data = json.optJSONObject("data");
                String action = data.optString("action");
                // optString gives an empty string for a missing action, which matches no case, so
                // a missing action does nothing, just like an unknown one.
                switch (action) {
                    case "updateui":
                        // Only sets flags in AppPreferences; whatever reads them later performs
                        // the UI update.
                        appPreferences.setUpdateUi(true);
                        break;
                    case "forceupdateui":
                        appPreferences.setForceUpdateUi(true);
                        break;
                    case "installapp":
                        // Uses getString and getJSONObject, which throw on any missing key among
                        // title, message, image, url, timestamp and payload; the inner catch then
                        // skips the notification, and the switch still breaks normally.
                        String sourcelabel = sourceLabels[0];

                        try {
                            JSONObject jsonObject = json.getJSONObject("data");
                            String title = jsonObject.getString("title");
                            String message = jsonObject.getString("message");
                            String image = jsonObject.getString("image");
                            String appLink = jsonObject.getString("url");
                            String timestamp = jsonObject.getString("timestamp");
                            JSONObject payloadObj = jsonObject.getJSONObject("payload");
                            // deepLinkHelper turns the url into the Intent that the notification
                            // opens.
                            Intent navigate = deepLinkHelper.buildLinkIntent(appLink);
                            // An empty image string selects the plain notification; otherwise the
                            // image url is passed on for an image notification.
                            if (TextUtils.isEmpty(image)) {
                                showNotification(title, message, timestamp, navigate, "0", sourcelabel);
                            } else {

                                showNotificationWithBigImage(title, message, timestamp, navigate, image, "0", sourcelabel);
                            }
                        } catch (JSONException ignored) {
                        }

                        break;
                    case "post":

                        // Unlike installapp, this branch uses optString, which returns an empty
                        // string for missing keys, so a post notification is built even from a
                        // partial payload.
                        String sourceLabel = sourceLabels[1];
                        JSONObject jsonObject = json.optJSONObject("data");
                        String title = jsonObject.optString("title");
                        String message = jsonObject.optString("message");
                        String buttontitle = jsonObject.optString("buttontitle");
                        String image = jsonObject.optString("image");
                        String appLink = jsonObject.optString("url");
                        String timestamp = jsonObject.optString("timestamp");
                        JSONObject payloadObj = jsonObject.optJSONObject("payload");

                        // Opens MainActivity with the title, message, image and button title as
                        // extras; the url goes in under "postID".
                        Intent navigate = new Intent(getApplicationContext(), com.obreza.tester.ui.activity.MainActivity.MainActivity.class);
                        navigate.putExtra("title", title);
                        navigate.putExtra("message", message);
                        navigate.putExtra("postID", appLink);
                        navigate.putExtra("image", image);
                        navigate.putExtra("buttontitle", buttontitle);
                        if (TextUtils.isEmpty(image)) {
                            // Type "1" marks post notifications, against "0" for installapp.
                            showNotification(title, message, timestamp, navigate, "1", sourceLabel);
                        } else {
                            showNotificationWithBigImage(title, message, timestamp, navigate, image, "1", sourceLabel);
                        }
                        break;

                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * addFlags keeps any flags already on the Intent and adds CLEAR_TOP with SINGLE_TOP, so a
     * running instance of the target activity is reused instead of stacked.
     */
    private void showNotification(String title, String message, String timeStamp, Intent intent, String type, String sourceLabel) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        notificationHelper.showNotification(title, message, timeStamp, intent, type, sourceLabel);
    }


    /**
     * Showing notification with text and image
     */
    private void showNotificationWithBigImage(String title, String message, String timeStamp, Intent intent, String imageUrl, String type, String sourceLabel) {
        Log.d(TAG, "showNotificationMessageWithBigImage: ");
        // setFlags replaces every earlier flag: NEW_TASK with CLEAR_TASK clears the existing task
        // and starts the target as its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotificationWithImage(title, message, timeStamp, intent, imageUrl, type, sourceLabel);
    }


    /**
     * Filled by AndroidInjection in onCreate, like deepLinkHelper and appPreferences.
     */
    @Inject
    public NotificationHelper notificationHelper;

    @Inject
    public LinkLauncher deepLinkHelper;

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so all three injected fields are set before a
        // message is handled.
        AndroidInjection.inject(this);
        super.onCreate();
    }
}
