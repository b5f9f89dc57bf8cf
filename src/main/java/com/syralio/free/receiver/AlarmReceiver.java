/*
 * Turns an alarm broadcast into a notification that shows one random phrase. If AppState.details
 * holds no cached phrases, it starts LoadService, which reads a random category from the database
 * and posts the same kind of notification itself. Otherwise it picks a cached phrase here. Tapping
 * the notification opens DetailScreen with the phrase's category id and phrase id. Both paths also
 * re-arm the shared ad counter in AppState.
 */
package com.syralio.free.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.syralio.free.activity.DetailScreen;
import com.syralio.free.activity.MainActivity;
import com.syralio.free.model.DetailDTO;
import com.syralio.free.service.LoadService;
import com.syralio.free.utils.AppState;
import com.syralio.free.utils.ConnectionUtils;
import com.learnapp.learnkorean.R;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("intent.getAction()");
        // Broadcasts with any other action are ignored.
        if (intent != null
                && "com.syralio.free.alarmaction".equals(intent.getAction().trim())) {
            // With no cached list the receiver selects nothing itself; the service loads the data
            // and posts the notification.
            if (AppState.details == null) {
                Intent intentRun = new Intent(context, LoadService.class);
                context.startService(intentRun);
            } else {
                Intent detailIntent;
                PendingIntent pendingIntent;
                NotificationManager nm;
                NotificationCompat.Builder builder;
                Random random = new Random();
                // The index is uniform in [0, size); an empty cached list makes nextInt throw
                // IllegalArgumentException.
                int select = random.nextInt(AppState.details.size());
                DetailDTO item = AppState.details.get(select);
                // A counter at 0 is reset to 3 and adPending is raised; any other value is left as
                // it is.
                if (AppState.adCounter == 0) {
                    AppState.adCounter = 3;
                    AppState.adPending = true;
                }
                detailIntent = new Intent(context,
                        DetailScreen.class);
                System.out.println("categoryId " + item.cateId);
                // cateId is stored as a String and must parse as an int, or NumberFormatException
                // ends onReceive before any notification is posted.
                detailIntent.putExtra("bundle_id",
                        Integer.parseInt(item.cateId));
                detailIntent.putExtra("bundle_path", item.id);

                // Online, getActivities stacks MainActivity under DetailScreen so that leaving the
                // detail returns to the main screen; offline, only DetailScreen is launched, with
                // CLEAR_TASK.
                if (ConnectionUtils.isConnected(context)) {
                    Intent mainIntent = new Intent(context,
                            MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // replaces its extras with the latest phrase.
                    pendingIntent = PendingIntent
                            .getActivities(
                                    context,
                                    0,
                                    new Intent[]{mainIntent,
                                            detailIntent},
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                            | 2);
                } else {
                    detailIntent
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    pendingIntent = PendingIntent
                            .getActivity(
                                    context,
                                    0,
                                    detailIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                            | 2);
                }
                nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                builder = new NotificationCompat.Builder(
                        context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(
                                item.english)
                        .setContentText(item.korean)
                        .setAutoCancel(true);
                builder.setDefaults(Notification.DEFAULT_SOUND);
                builder.mContentIntent = pendingIntent;
                // The fixed id 8080, which LoadService also uses, makes each new phrase replace
                // the previous notification instead of adding another.
                nm.notify(8080, builder.build());
            }
        }
    }
}
