/*
 * Checks MainActivity end to end: the first-launch shortcut, the category grid and its offline
 * limit, the navigation drawer with its eight rows, the options menu and the exit dialog on back.
 * Each test starts from a freshly launched MainActivity. Drawer rows are reached as a user would
 * reach them: the toolbar button opens the drawer, a row is tapped, and the test reads the intent
 * the app started.
 */
package com.syralio.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.learnapp.learnkorean.R;
import com.syralio.free.activity.DetailScreen;
import com.syralio.free.activity.ExitDialog;
import com.syralio.free.activity.FavoriteActivity;
import com.syralio.free.activity.GrammarListActivity;
import com.syralio.free.activity.MainActivity;
import com.syralio.free.activity.QuizActivity;
import com.syralio.free.activity.SearchScreen;
import com.syralio.free.utils.AppState;
import com.syralio.free.utils.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends AppTest {
    private MainActivity main;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    /**
     * The navigation fragment's view, whose visibility tells whether the drawer is shown.
     */
    private View drawer;

    @Before
    public void launch() throws Exception {
        main = open(new Intent(app, MainActivity.class));
        toolbar = main.findViewById(R.id.toolbar);
        drawerLayout = main.findViewById(R.id.drawer_layout);
        drawer = main.findViewById(R.id.fragment_navigation_drawer);
    }

    private void toolbarButton() {
        // Clicks every ImageView child of the toolbar, which is how the navigation button is
        // reached. The idle call lets the drawer finish opening or closing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageView) toolbar.getChildAt(i).performClick();
        }
        idle();
    }

    private Intent drawerRow(int position) {
        toolbarButton();
        // The row gets a real touch through the window rather than performClick. The result is the
        // next started activity, or null when none started.
        tap(((RecyclerView) main.findViewById(R.id.drawerList)).getChildAt(position));
        return nextStarted();
    }

    @Test
    public void firstLaunchAsksForAShortcutOnce() {
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        assertEquals(MainActivity.class.getName(),
                shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
        // After reset, a second onCreate pins nothing, so the request is made only on the first
        // launch.
        ShadowShortcutManager.reset();
        app.onCreate();
        assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
    }

    @Test
    public void theGridShowsEveryCategoryAndATapOpensIt() {
        assertEquals("Learn Korean", toolbar.getTitle());
        assertEquals(View.INVISIBLE, drawer.getVisibility());
        GridView grid = main.findViewById(R.id.gridView);
        // There are 56 categories. Position 1 is Introductions, and its click sends that position
        // as the int bundle_id, along with the title.
        assertEquals(56, grid.getCount());
        View cell = grid.getChildAt(1);
        assertEquals("Introductions", ((TextView) cell.findViewById(R.id.tvTitle)).getText());
        ImageView icon = cell.findViewById(R.id.imgView);
        assertEquals(R.drawable.ic_introduction, shadowOf(icon.getDrawable()).getCreatedFromResId());

        grid.performItemClick(cell, 1, 1);
        Intent next = nextStarted();
        assertEquals(DetailScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("bundle_id", -1));
        assertEquals("Introductions", next.getStringExtra("bundle_title"));
    }

    @Test
    public void offlineTheLastCategoriesSayThereIsNoInternet() {
        offline();
        GridView grid = main.findViewById(R.id.gridView);
        // From position 48 on, a category needs a network. Offline, it only shows a toast and
        // starts nothing, while position 47 still opens.
        grid.performItemClick(null, 48, 48);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        grid.performItemClick(null, 47, 47);
        assertEquals(47, nextStarted().getIntExtra("bundle_id", -1));
    }

    @Test
    public void theToolbarButtonOpensAndClosesTheDrawerAndFadesTheToolbar() {
        toolbarButton();
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // An open drawer halves the toolbar's alpha, and closing it restores 1.
        assertEquals(0.5f, toolbar.getAlpha(), 0.001f);
        RecyclerView rows = main.findViewById(R.id.drawerList);
        // All eight drawer rows are laid out, and the last one, at index 7, is Romanization.
        assertEquals(8, rows.getChildCount());
        assertEquals("Romanization", ((TextView) rows.getChildAt(7).findViewById(R.id.tvTitle)).getText());

        toolbarButton();
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(View.INVISIBLE, drawer.getVisibility());
        assertEquals(1f, toolbar.getAlpha(), 0.001f);
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        // Rows 0 to 3 open these screens with these titles, spelled as the app sends them. The
        // drawer is closed again before the next row.
        Class<?>[] screens = {FavoriteActivity.class, SearchScreen.class, QuizActivity.class, GrammarListActivity.class};
        String[] titles = {"Favorite Word/Phares", "Search", "Quiz", "Grammar Phrase"};
        for (int row = 0; row < 4; row++) {
            Intent next = drawerRow(row);
            assertEquals(screens[row].getName(), next.getComponent().getClassName());
            assertEquals(titles[row], next.getStringExtra("bundle_title"));
            toolbarButton();
        }
    }

    @Test
    public void drawerRowsRateShareAndFindTheApps() {
        // Row 4 opens the store page, row 5 opens a chooser whose wrapped intent carries the store
        // link, and row 6 opens a store search by publisher.
        assertEquals(Uri.parse("market://details?id=com.learnapp.learnkorean"), drawerRow(4).getData());
        toolbarButton();
        Intent share = drawerRow(5);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("details?id=com.learnapp.learnkorean"));
        toolbarButton();
        assertEquals(Uri.parse("market://search?q=pub: Learn Language"), drawerRow(6).getData());
    }

    @Test
    public void theRomanizationRowSavesTheChoiceAtOnce() {
        // Row 7 starts no activity. It shows a single-choice dialog with the first item checked,
        // and picking the second item stores false and closes the dialog.
        assertNull(drawerRow(7));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);
        assertFalse(new PreferenceStore(app).isRoman());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theOptionsMenuSearchesAndRates() {
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(SearchScreen.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(Uri.parse("market://details?id=com.learnapp.learnkorean"), nextStarted().getData());
    }

    @Test
    public void withoutAStoreAppTheStorePageOpensOnTheWeb() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for any intent
        // that nothing resolves. Only the web page resolves here, so the market link fails and
        // rateApp falls back to the web.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.learnapp.learnkorean"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(web.getData(), nextStarted().getData());
    }

    @Test
    public void backAsksAndYesRatesBeforeLeaving() {
        // The counter starts at 4 so the test can see that leaving resets it to 0.
        AppState.adCounter = 4;
        main.onBackPressed();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertFalse(main.isFinishing());
        // Yes opens the store page and then finishes, while No in the next test finishes without
        // it.
        dialog.findViewById(R.id.tvYes).performClick();
        assertEquals(Uri.parse("market://details?id=com.learnapp.learnkorean"), nextStarted().getData());
        assertTrue(main.isFinishing());
        assertEquals(0, AppState.adCounter);
    }

    @Test
    public void backAndNoLeavesWithoutRating() {
        AppState.adCounter = 4;
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNo).performClick();
        assertNull(nextStarted());
        assertTrue(main.isFinishing());
        assertEquals(0, AppState.adCounter);
    }
}
