/*
 * Posts local notifications in one of two forms: a text form through postNotification, or a
 * picture form when an image URL downloads and decodes to a bitmap. showNotificationWithImage
 * builds the shared pieces (pending intent, a builder tied to the priority channel, the sound URI)
 * and then picks the form, with download failures or undecodable data falling back to text. On
 * Android O and later each post also creates a channel whose ID is the priority string, so the
 * builder created with that same ID lands in it. Each post takes a new ID from IdGenerator, so
 * successive notifications do not replace each other.
 */
package com.obreza.tester.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.obreza.tester.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.f;
import okhttp3.x;
import okhttp3.z;

public class NotificationHelper {
    public Context context;
    /**
     * Used only for the image download in showNotificationWithImage.
     */
    private x httpClient;
    private static String TAG = NotificationHelper.class.getSimpleName();

    public NotificationHelper(Context context, x httpClient) {
        this.httpClient=httpClient;
        this.context = context;
    }

    /**
    * Parse the date from the string
    * @param strDate stringdate
    * @return date
    */
    private static long parseDate(String strDate) {
        // A new formatter per call; the text must match yyyy-MM-dd HH:mm:ss and is read in the
        // device's default time zone. Text that does not parse gives 0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return simpleDateFormat.parse(strDate).getTime();
        } catch (ParseException date) {
            date.printStackTrace();
            return 0;
        }
    }

    /**
    * Post the notification to the system
    *
    * @param builder small builder
    * @param title title string
    * @param description description string
    * @param strDate string date
    * @param pendingIntent PendingIntent
    * @param soundUri uri
    * @param priority priority string
    * @param notificationName channel name*/
    private void postNotification(NotificationCompat.Builder builder, String title, String description, String strDate, PendingIntent pendingIntent, Uri soundUri, String priority, String notificationName) {
        // Reached from three places: the text path in showNotificationWithImage, a failed
        // download, and a download that did not decode to a bitmap.
        NotificationCompat.e bigTextStyle = new NotificationCompat.e();
        bigTextStyle.a(description);
        NotificationCompat.Builder builderWithIcon = builder.a(R.mipmap.logo).c(title).a(0L);
        builderWithIcon.b(Notification.FLAG_AUTO_CANCEL);
        NotificationCompat.Builder builderWithPendingIntent = builderWithIcon.a(title);
            builderWithPendingIntent.f = pendingIntent;

        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; on older versions none of the light, vibration or
        // accent choices below are applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            // Picks the light and accent colour from the priority
            switch (priority){
                case "0":
                case "2":
                case "3":
                    // Every branch uses high importance; only the light colour and the accent
                    // written to the builder differ. Priorities 0, 2 and 3 share one colour.
                    channel=new NotificationChannel(priority, notificationName, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.setLightColor(Color.parseColor("#32CD32"));
                    builder.a();
                    builder.C=Color.parseColor("#32CD32");
                    break;
                case "1":
                    channel=new NotificationChannel(priority, notificationName, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.setLightColor(Color.parseColor("#FFA500"));
                    builder.a();
                    builder.C=Color.parseColor("#FFA500");
                    break;
                case "4":
                    channel=new NotificationChannel(priority, notificationName, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.setLightColor(Color.BLUE);
                    builder.a();
                    builder.C=Color.BLUE;
                    break;
                case "5":
                    channel=new NotificationChannel(priority, notificationName, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.setLightColor(Color.GRAY);
                    builder.C=Color.GRAY;
                    break;
                // Any other priority string, including an empty one, gets lights enabled but no
                // light colour or accent set.
                default:
                    channel=new NotificationChannel(priority, notificationName, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    break;
            }
            channel.enableVibration(true);
            // The pattern alternates off and on times in milliseconds, starting with a 100 ms
            // wait, and lasts 2800 ms in all.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            assert notificationManager != null;
            // Creating a channel whose ID already exists does not change its lights or vibration,
            // so the first post for a priority fixes those settings.
            notificationManager.createNotificationChannel(channel);
        }
        // Built after the switch, so that the accent colour picked there is in it.
        Notification notificationWithBigStyle = builderWithPendingIntent.a(soundUri).a(bigTextStyle).a(parseDate(strDate)).a(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.logo)).a(new NotificationCompat.c_2().a(description)).c();

         assert notificationManager != null;
         notificationManager.notify(IdGenerator.nextId(), notificationWithBigStyle);

    }

    /**
     * Plays the app's raw notification resource once; any failure, such as getRingtone returning
     * null for a missing resource, is printed and swallowed.
     */
    public final void playNotificationSound() {
        try {
            Uri sound = Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/" + "notification");
            Ringtone r = RingtoneManager.getRingtone(this.context, sound);
            r.play();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Passing a null image URL always takes the text form.
     */
    public final void showNotification(String finalTitle, String finalDescription, String strDate, Intent intent, String priority, String notificationName) {
        showNotificationWithImage(finalTitle, finalDescription, strDate, intent, null, priority, notificationName);
    }

    /**
     * When the image URL is a valid web URL, the picture is fetched first. The notification is
     * then posted asynchronously, after this method has returned. Any other image value posts the
     * text-only form.
     */
    public final void showNotificationWithImage(String title, String description, String strDate, Intent intent, String imageUrl, String priority, String notificationName) {
        Log.d(TAG, "next page: ");
        // An empty or null description posts nothing at all, so title-only messages are dropped.
        if (!TextUtils.isEmpty(description)) {
            // CLEAR_TOP with SINGLE_TOP lets an existing instance of the target activity in the
            // task receive the intent instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means an intent matching an earlier one
            // reuses that PendingIntent and overwrites its extras, so older notifications open
            // with the newest extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The channel ID passed here is the priority string, matching the channel created in
            // the priority switch.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, priority);
            Uri soundUri = Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/" + "notification");
            if (!TextUtils.isEmpty(imageUrl)) {
                // Values of four characters or fewer, or anything not matching the web URL
                // pattern, skip the download and use the text form.
                if (imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                    // The download result decides the form inside the callbacks, and the return
                    // after this call keeps the text form from also being posted now.
                    z.a(this.httpClient, new aa.a_2().a(imageUrl).a(), false).a(new f() {
                        @Override
                        public final void a(IOException e) {
                            // A failed request falls back to the text form; no explicit sound is
                            // played on this path.
                            postNotification(builder, title, description, strDate, pendingIntent, soundUri, priority, notificationName);
                            Log.d("firebase", "small noti req failed");
                        }

                        @Override
                        public final void a(ac response) {
                            assert response.g != null;
                            // decodeStream returns null for data that is not an image, which the
                            // check below turns into the text form.
                            Bitmap bitmap = BitmapFactory.decodeStream(response.g.c().d());
                            // Closed only after the bitmap has been read from it.
                            response.g.close();
                            if (bitmap != null) {
                                NotificationCompat.b_2 bigPictureStyle = new NotificationCompat.b_2();
                                bigPictureStyle.a(title);
                                // The description is rendered from HTML to plain text for the
                                // picture form; the text form uses it unconverted.
                                bigPictureStyle.b(Html.fromHtml(description).toString());
                                bigPictureStyle.a = bitmap;
                                NotificationCompat.Builder builderWithIcon = builder.a(R.mipmap.logo).c(title).a(0L);
                                builderWithIcon.b(Notification.FLAG_AUTO_CANCEL);
                                NotificationCompat.Builder builderWithPendingIntent = builderWithIcon.a(title);
                                    builderWithPendingIntent.f = pendingIntent;

                                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // Same channel setup as postNotification, so a priority maps
                                    // to the same channel whichever form is posted.
                                    NotificationChannel channel;
                                    // Picks the light and accent colour from the priority
                                    switch (priority){
                                        case "0":
                                        case "2":
                                        case "3":
                                            channel=new NotificationChannel(priority, notificationName, NotificationManager.IMPORTANCE_HIGH);
                                            channel.enableLights(true);
                                            channel.setLightColor(Color.parseColor("#32CD32"));
                                            builder.a();
                                            builder.C=Color.parseColor("#32CD32");
                                            break;
                                        case "1":
                                            channel=new NotificationChannel(priority, notificationName, NotificationManager.IMPORTANCE_HIGH);
                                            channel.enableLights(true);
                                            channel.setLightColor(Color.parseColor("#FFA500"));
                                            builder.a();
                                            builder.C=Color.parseColor("#FFA500");
                                            break;
                                        case "4":
                                            channel=new NotificationChannel(priority, notificationName, NotificationManager.IMPORTANCE_HIGH);
                                            channel.enableLights(true);
                                            channel.setLightColor(Color.BLUE);
                                            builder.a();
                                            builder.C=Color.BLUE;
                                            break;
                                        case "5":
                                            channel=new NotificationChannel(priority, notificationName, NotificationManager.IMPORTANCE_HIGH);
                                            channel.enableLights(true);
                                            channel.setLightColor(Color.GRAY);
                                            builder.a();
                                            builder.C=Color.GRAY;
                                            break;
                                        default:
                                            channel=new NotificationChannel(priority, notificationName, NotificationManager.IMPORTANCE_HIGH);
                                            channel.enableLights(true);
                                            builder.a();
                                            break;
                                    }
                                    channel.enableVibration(true);
                                    channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                                    assert notificationManager != null;
                                    notificationManager.createNotificationChannel(channel);
                                }
                                // Built with the picture style instead of the text style; the logo
                                // resource is decoded afresh on every post.
                                Notification notificationWithBigStyle = builderWithPendingIntent.a(soundUri).a(bigPictureStyle).a(parseDate(strDate)).a(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo)).c();

                                assert notificationManager != null;
                                notificationManager.notify(IdGenerator.nextId(), notificationWithBigStyle);
                                Log.d("firebase", "big noti");
                                // Returning here stops the text-form fallback below from posting a
                                // second notification.
                                return;
                            }
                            postNotification(builder, title, description, strDate, pendingIntent, soundUri, priority, notificationName);
                            Log.d("firebase", "small noti bitmap null");
                        }
                    });
                    return;
                }
            }
            // Reached when there is no usable image URL; the sound is then also played directly,
            // which the image callbacks never do.
            postNotification(builder, title, description, strDate, pendingIntent, soundUri, priority, notificationName);
            playNotificationSound();
            Log.d("firebase", "small noti");
        }
    }
}
