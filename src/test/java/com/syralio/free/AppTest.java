/*
 * Base for the screen tests. It sets up the Robolectric host before each test and clears the app's
 * static state after it. Its helpers open activities, read list rows, run the paused main looper
 * and send real touches. Time moves only through idle and later, so callbacks posted by players
 * and ads run when a test asks for them.
 */
package com.syralio.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.learnapp.learnkorean.R;

import com.syralio.free.utils.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app under Robolectric as the device would: the application starts first, background
 * tasks run at once, and every clip decodes as one second long.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Robolectric gives each test its own application, and the helpers start activities and read
     * system services from it.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void host() {
        // AsyncTask work runs on the calling thread, so data loaded in the background is there
        // when setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // MediaInfo takes a duration and a preparation delay in milliseconds. With 1000 and 0,
        // prepare finishes at once and completion fires one second later.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void leave() {
        // AppState keeps static fields, such as the banner and the ad counter, that would
        // otherwise carry into the next test.
        AppState.release();
    }

    protected static void idle() {
        // Runs every task already due on the paused main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void later(long millis) {
        // Moves the looper clock forward and runs whatever falls due. For example, later(1100)
        // passes the end of a one-second clip.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected void offline() {
        // A null active network makes ConnectionUtils.isConnected report false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Starts the activity that the intent names, as Android does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; an implicit intent has none and fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, as a real launch
        // does.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T open(Class<T> type, String title) throws ClassNotFoundException {
        return open(new Intent(app, type).putExtra("bundle_title", title));
    }

    protected static ListView list(Activity screen) {
        return screen.findViewById(R.id.listView);
    }

    /** The row that the screen's list shows at that position. */
    protected static View row(Activity screen, int position) {
        // A null convertView makes the adapter build a new row, so clicks act on that row, not on
        // one shown on screen.
        return list(screen).getAdapter().getView(position, null, list(screen));
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static int icon(View button) {
        return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** A finger's tap on the middle of the view, through its window. */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates: a 40 by 20 view at (100, 200) gives (120, 210).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well short of a long press, so the views see a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
