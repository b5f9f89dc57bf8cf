/*
 * A runner rather than a check. It starts MainActivity on the Robolectric host and prints the
 * toolbar title, every category's English name and every drawer row's title, so the main screen
 * can be read from the console. It repeats AppTest's host setup because it does not extend
 * AppTest.
 */
package com.syralio.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.TextView;

import com.learnapp.learnkorean.R;
import com.syralio.free.activity.MainActivity;
import com.syralio.free.model.CategoryDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as Android does, with Robolectric as the host: the application, then MainActivity
 * (the host runs background tasks at once and decodes every clip as one second long), and prints
 * what the main screen shows.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Background tasks run on the calling thread, so the categories are loaded by the time
        // setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted main-looper work, such as the drawer's layout, before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        GridView grid = main.findViewById(R.id.gridView);
        System.out.println("Categories (" + grid.getCount() + "):");
        // Each grid item is a CategoryDTO, and its english field is what gets printed.
        for (int i = 0; i < grid.getCount(); i++) System.out.println("  " + ((CategoryDTO) grid.getItemAtPosition(i)).english);
        RecyclerView drawer = main.findViewById(R.id.drawerList);
        System.out.println("Drawer (" + drawer.getChildCount() + " rows):");
        // getChildCount counts only the drawer rows that are laid out.
        for (int i = 0; i < drawer.getChildCount(); i++) System.out.println("  " + ((TextView) drawer.getChildAt(i).findViewById(R.id.tvTitle)).getText());
    }
}
