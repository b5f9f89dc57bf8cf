/*
 * Home screen: hosts a CategoryFragment as the content and a MenuFragment drawer, and routes
 * toolbar and drawer selections to other screens. onCreate adds the content fragment only on a
 * fresh start and installs the toolbar as the action bar. It then wires the drawer by writing
 * MenuFragment's contentView, drawerLayout, drawerToggle and itemListener fields directly, and
 * queues a DrawerSyncTask. Drawer taps come back through onItemSelected with a row position. Back
 * opens an ExitDialog: its onYes and onNo callbacks both close the activity and call
 * AppState.release, and onYes first starts the rate flow.
 */
package com.syralio.free.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.syralio.free.utils.AppState;
import com.syralio.free.utils.ConnectionUtils;
import com.syralio.free.utils.PreferenceStore;
import com.learnapp.learnkorean.R;

public class MainActivity extends AppCompatActivity
        implements MenuFragment.OnMenuItemSelectedListener, ExitDialog.ExitListener {

    private MenuFragment menuFragment;
    /**
     * Assigned only when onCreate adds the fragment. After a recreation with saved state it stays
     * null, because the fragment manager restores the existing fragment.
     */
    private CategoryFragment contentFragment;
    private static final String simpleName = MainActivity.class.getSimpleName();
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // On recreation the fragment manager puts the saved fragment back itself, so adding here
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {

            contentFragment = new CategoryFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, contentFragment)
                    .commit();

        }

        // add background image for less than tablet devices
        if (!ConnectionUtils.isTablet()) {
            findViewById(R.id.transparent)
                    .setBackgroundResource(R.drawable.bg_main);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        // The action bar was just set from the toolbar, so getSupportActionBar returns it here.
        getDelegate().getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The drawer fragment is looked up by its container id after setContentView, and the
        // fields below are written into it directly.
        menuFragment = (MenuFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer);

        /*
          Setup the drawer
         */
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // getActivity() is this activity, so this finds the drawer fragment's view in this
        // activity's layout.
        menuFragment.contentView = menuFragment.getActivity().findViewById(R.id.fragment_navigation_drawer);
        menuFragment.drawerLayout = drawerLayout;
        menuFragment.drawerToggle = new MenuDrawerToggle(menuFragment, menuFragment.getActivity(), drawerLayout, toolbar, toolbar);
        // the toggle listens to the drawer's open/close events
        menuFragment.drawerLayout.mListener = menuFragment.drawerToggle;
        // post queues DrawerSyncTask on the UI thread, so it runs after onCreate returns.
        menuFragment.drawerLayout.post(new DrawerSyncTask(menuFragment));
        // From here on, drawer selections call onItemSelected on this activity.
        menuFragment.itemListener = this;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater()
                .inflate(R.menu.menu_main, menu);
        // Returning true shows the menu_main items in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The action_settings item calls rateApp with this app's package name; action_search
            // opens the search screen.
            ConnectionUtils.rateApp(this, getPackageName());
        } else if (id == R.id.action_search) {
            Intent nextActivity = new Intent(MainActivity.this, SearchScreen.class);
            nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextActivity.putExtra("bundle_title", "Search");
            startActivity(nextActivity);
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Handled items return true, so the superclass only sees the items this method does not
        // handle.
        return true;
    }

    @Override
    public final void onItemSelected(int position) {
        // Position mapping: 0 favorites, 1 search, 2 quiz, 3 grammar categories, 4 rate, 5 share,
        // 6 store search, 7 romanization dialog. Any other position does nothing.
        if (position == 1) {
            Intent nextActivity = new Intent(MainActivity.this, SearchScreen.class);
            nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextActivity.putExtra("bundle_title", "Search");
            startActivity(nextActivity);
        } else if (position == 0) {
            Intent nextActivity = new Intent(MainActivity.this, FavoriteActivity.class);
            nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextActivity.putExtra("bundle_title", "Favorite Word/Phares");
            startActivity(nextActivity);
        } else if (position == 2) {
            Intent nextActivity = new Intent(MainActivity.this, QuizActivity.class);
            nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextActivity.putExtra("bundle_title", "Quiz");
            startActivity(nextActivity);
        } else if (position == 3) {
            Intent nextActivity = new Intent(MainActivity.this, GrammarListActivity.class);
            nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextActivity.putExtra("bundle_title", "Grammar Phrase");
            startActivity(nextActivity);
        } else if (position == 4) {
            ConnectionUtils.rateApp(this, getPackageName());
        }else if (position == 5) {
            ConnectionUtils.shareApp(this,"");
        }
        else  if(position  == 6){
            try {
                // When no app handles the market URI, the ActivityNotFoundException leads to the
                // same search through the store's web address.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub: Learn Language")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/search?q=pub: Learn Language")));
            }
        } else if(position == 7){
            final PreferenceStore preferenceStore = new PreferenceStore(this);
            int checkedItem;
            // The preselected choice follows the stored flag: isRoman true checks "Show" at index
            // 0, and false checks "Hide" at index 1.
            if (preferenceStore.isRoman()) {
                checkedItem = 0;
            } else {
                checkedItem = 1;
            }
            final CharSequence[] items = {"Show", "Hide"};
            int  theme;
            // On API 23 (M) and later the dialog uses the app's AppCompat style; earlier versions
            // use the framework's holo light theme.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                theme = R.style.AppCompatAlertDialogStyle;
            }else{
                theme = AlertDialog.THEME_HOLO_LIGHT;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this,theme);
            builder.setTitle("Romanization");
            builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // The chosen index maps back to the flag in the same way, and the dialog
                    // closes on the first choice.
                    switch (item) {
                        case 0:
                            preferenceStore.setRoman(true);
                            break;
                        case 1:
                            preferenceStore.setRoman(false);
                            break;
                    }
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; the dialog reports the user's choice through
        // onYes or onNo on this activity.
        ExitDialog dialog = new ExitDialog(this);
        dialog.listener = MainActivity.this;
        dialog.show();

    }

    @Override
    public final void onNo() {

        // The default back handling runs first, and AppState.release follows it.
        super.onBackPressed();
        AppState.release();
    }

    @Override
    public final void onYes() {

        // The rate flow is started before the activity closes, then the same close and release
        // steps as onNo follow.
        ConnectionUtils.rateApp(this, getPackageName());
        super.onBackPressed();
        AppState.release();
    }

}
