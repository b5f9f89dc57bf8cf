/*
 * Stand-in for the Android support library's NotificationCompat.Builder, in the renamed form that
 * the app calls; the framework's Notification.Builder does the work.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationCompat {

    public static final class Builder {
        private final Notification.Builder builder;
        /** The content intent. */
        public PendingIntent d;

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        /** Small icon. */
        public Builder a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Title. */
        public Builder a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public Builder b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Cancelled when tapped. */
        public Builder b() {
            builder.setAutoCancel(true);
            return this;
        }

        /** Default sound. */
        public Builder a() {
            builder.setDefaults(Notification.DEFAULT_SOUND);
            return this;
        }

        /** Builds. */
        public Notification c() {
            return builder.setContentIntent(d).build();
        }
    }
}
