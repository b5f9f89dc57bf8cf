/*
 * Runs on each process start. On the first run it clears the first-run flag and adds a home-screen
 * shortcut. On every start it schedules a repeating daily broadcast to AlarmReceiver.
 */
package com.syralio.free.activity;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.syralio.free.receiver.AlarmReceiver;
import com.syralio.free.utils.ConnectionUtils;
import com.syralio.free.utils.PreferenceStore;

public class KoreanApplication extends Application {

    public void onCreate() {
        super.onCreate();
        PreferenceStore prefs = new PreferenceStore(this);
        // A missing key reads as true, so a fresh install counts as the first run.
        if (prefs.prefs.getBoolean(prefs.firstRunKey, true)) {
            // The flag is set to false and committed before the shortcut is added, so later starts
            // skip this branch.
            prefs.editor.putBoolean(prefs.firstRunKey, false);
            prefs.editor.commit();
            ConnectionUtils.addShortcut(this);
        }
        // The daily phrase notification: AlarmReceiver answers this action. Each start replaces
        // the pending alarm.
        Intent alarm = new Intent(this, AlarmReceiver.class).setAction("com.syralio.free.alarmaction");
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(this, 0, alarm, PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
