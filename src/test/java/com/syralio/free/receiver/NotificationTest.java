/*
 * Checks the daily phrase notification end to end: alarm() finds the one day-interval alarm
 * scheduled at application start and fires it, and posted() reads whatever is shown under id 8080.
 * With nothing loaded, the receiver starts LoadService, which posts a phrase and stops itself, and
 * the notification opens MainActivity with DetailScreen on top at that phrase. After a quiz has
 * been opened, the receiver posts the phrase itself, with an intent for DetailScreen alone.
 * phrase() ties the posted title and text back to a row in the phrase data.
 */
package com.syralio.free.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.learnapp.learnkorean.R;
import com.syralio.free.AppTest;
import com.syralio.free.activity.DetailScreen;
import com.syralio.free.activity.MainActivity;
import com.syralio.free.activity.QuizActivity;
import com.syralio.free.adapter.DetailAdapter;
import com.syralio.free.database.DatabaseAccess;
import com.syralio.free.model.DetailDTO;
import com.syralio.free.service.LoadService;
import com.syralio.free.utils.AppState;
import com.syralio.free.utils.CategoryProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

public class NotificationTest extends AppTest {

    /** Fires the one daily alarm that the application's start scheduled. */
    private void alarm() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Exactly one alarm is expected, so an extra or missing schedule fails here.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm daily = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());
        alarms.fireAlarm(daily);
        // Lets the receiver's work run before anything is checked.
        idle();
    }

    private Notification posted() {
        // Returns null while nothing is posted under 8080.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(8080);
    }

    /** The phrase that the notification shows, found in the data. */
    private DetailDTO phrase(Notification notification) {
        // Scans every phrase (category -1) for the one whose English is the title and whose Korean
        // is the text; throws AssertionError when none matches.
        DatabaseAccess data = new DatabaseAccess(app).createDatabase().openDatabase();
        for (DetailDTO dto : data.getByCategory(-1)) {
            if (dto.english.equals(notification.extras.getString(Notification.EXTRA_TITLE))
                    && dto.korean.equals(notification.extras.getString(Notification.EXTRA_TEXT))) return dto;
        }
        throw new AssertionError("the notification's phrase is not in the data");
    }

    @Test
    public void withNoWordsCachedTheServiceLoadsACategoryAndPostsAPhrase() throws Exception {
        alarm();
        // The receiver itself posts nothing on this path; the service does.
        assertNull(posted());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LoadService.class.getName(), started.getComponent().getClassName());
        // The started service is only recorded, so the test builds it from the captured intent and
        // runs onStartCommand with start id 1.
        ServiceController<LoadService> service = Robolectric.buildService(LoadService.class, started).create().startCommand(0, 1);
        idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        Notification notification = posted();
        DetailDTO dto = phrase(notification);
        // An activities PendingIntent saves its whole stack: MainActivity first, then the detail
        // screen.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
        Intent detail = opens[1];
        // bundle_id carries the category as an int and bundle_path the phrase id; the defaults -1
        // and 0 make a missing extra fail.
        assertEquals(Integer.parseInt(dto.cateId), detail.getIntExtra("bundle_id", -1));
        assertEquals(dto.id, detail.getIntExtra("bundle_path", 0));

        DetailScreen screen = open(detail);
        // The category list is indexed by the numeric cateId.
        assertEquals(CategoryProvider.getCategories().get(Integer.parseInt(dto.cateId)).english,
                ((TextView) screen.findViewById(R.id.cateName)).getText());
        DetailAdapter rows = (DetailAdapter) list(screen).getAdapter();
        // The adapter's selectedPosition points at the notified phrase.
        assertEquals(dto.id, ((DetailDTO) rows.getItem(rows.selectedPosition)).id);
    }

    @Test
    public void afterAQuizTheReceiverPostsAPhraseItself() throws Exception {
        open(QuizActivity.class, "Quiz");
        // The alarm fires offline, yet a phrase is still posted without starting any service.
        offline();
        alarm();
        assertNull(shadowOf(app).getNextStartedService());
        Notification notification = posted();
        DetailDTO dto = phrase(notification);
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        // Only DetailScreen is opened, with no MainActivity below it.
        assertEquals(1, opens.length);
        assertEquals(DetailScreen.class.getName(), opens[0].getComponent().getClassName());
        assertEquals(dto.id, opens[0].getIntExtra("bundle_path", 0));
        // This path also leaves AppState.adPending set.
        assertTrue(AppState.adPending);
    }
}
