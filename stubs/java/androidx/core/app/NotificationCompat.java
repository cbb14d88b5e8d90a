// Stand-in for the core library's notification helper: a notification builder and expanded
// styles that build real framework notifications through Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class NotificationCompat {

    /** Collects a notification's settings; c() builds it. */
    public static class Builder {
        /** Accent colour. */
        public int C;
        /** Opened when the notification is tapped. */
        public PendingIntent f;
        /** Priority (Notification.PRIORITY_*). */
        public int l;
        /** Raw fields (when, sound, flags, vibration, lights) copied into each built notification. */
        public Notification N = new Notification();

        private final Context context;
        private final String channelId;
        private CharSequence title;
        private CharSequence text;
        private CharSequence ticker;
        private int smallIcon;
        private Bitmap largeIcon;
        private Style style;
        private int progressMax;
        private int progress;
        private boolean showWhen;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        /** Content title. */
        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Content text. */
        public Builder b(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Ticker text. */
        public Builder c(CharSequence ticker) {
            this.ticker = ticker;
            return this;
        }

        /** Small icon resource. */
        public Builder a(int icon) {
            smallIcon = icon;
            return this;
        }

        /** Time of the event. */
        public Builder a(long when) {
            N.when = when;
            return this;
        }

        /** Sound to play. */
        public Builder a(Uri sound) {
            N.sound = sound;
            return this;
        }

        /** Large icon. */
        public Builder a(Bitmap icon) {
            largeIcon = icon;
            return this;
        }

        /** Expanded style. */
        public Builder a(Style expandedStyle) {
            style = expandedStyle;
            return this;
        }

        /** Progress bar; a max of 0 removes it. */
        public Builder a(int max, int current) {
            progressMax = max;
            progress = current;
            return this;
        }

        /** Sets a Notification.FLAG_* flag. */
        public void b(int flag) {
            // This only sets a flag, and nothing here clears one; the library's builder can clear
            // flags as well.
            N.flags |= flag;
        }

        /** Shows the time of the event in the notification. */
        public void a() {
            showWhen = true;
        }

        /** Builds the framework notification. */
        @SuppressWarnings("deprecation")
        public Notification c() {
            // The framework builder that takes a channel id needs API 26 or later; the library's
            // builder also builds on older platforms.
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setTicker(ticker)
                    .setWhen(N.when)
                    .setColor(C)
                    .setContentIntent(f)
                    .setPriority(l)
                    .setProgress(progressMax, progress, false)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(largeIcon)
                    .setSound(N.sound);
            if (showWhen) {
                builder.setShowWhen(true);
            }
            if (style != null) {
                builder.setStyle(style.toFramework());
            }
            Notification notification = builder.build();
            notification.flags |= N.flags;
            notification.vibrate = N.vibrate;
            notification.ledARGB = N.ledARGB;
            notification.ledOnMS = N.ledOnMS;
            notification.ledOffMS = N.ledOffMS;
            return notification;
        }
    }

    /** An expanded notification style. */
    public abstract static class Style {
        abstract Notification.Style toFramework();
    }

    /** Inbox style: a list of lines. */
    public static class e extends Style {
        private final List<CharSequence> lines = new ArrayList<>();

        /** Adds a line. */
        public e a(CharSequence line) {
            lines.add(line);
            return this;
        }

        @Override
        Notification.Style toFramework() {
            Notification.InboxStyle inbox = new Notification.InboxStyle();
            for (CharSequence line : lines) {
                inbox.addLine(line);
            }
            return inbox;
        }
    }

    /** Big picture style. */
    public static class b_2 extends Style {
        /** The picture. */
        public Bitmap a;
        private CharSequence contentTitle;
        private CharSequence summary;

        /** Title shown when expanded. */
        public b_2 a(CharSequence title) {
            contentTitle = title;
            return this;
        }

        /** Summary text shown when expanded. */
        public b_2 b(CharSequence text) {
            summary = text;
            return this;
        }

        @Override
        Notification.Style toFramework() {
            return new Notification.BigPictureStyle()
                    .setBigContentTitle(contentTitle)
                    .setSummaryText(summary)
                    .bigPicture(a);
        }
    }

    /** Big text style. */
    public static class c_2 extends Style {
        private CharSequence bigText;

        /** The long text shown when expanded. */
        public c_2 a(CharSequence text) {
            bigText = text;
            return this;
        }

        @Override
        Notification.Style toFramework() {
            return new Notification.BigTextStyle().bigText(bigText);
        }
    }
}
