/*
 * Lists the grammar items marked as favorites, reusing the grammar_screen layout together with its
 * empty-state view. onCreate binds the views and starts GrammarFavLoadTask. That task reads the
 * favorites on a background thread, stores them in the favorites field and returns them.
 * onPostExecute then either installs a GrammarAdapter or shows the empty view, and in both cases
 * hides the progress bar. A tap looks up the row in the favorites field and opens GrammarDetail
 * with that item's id and name, the same extras GrammarActivity sends.
 */
package com.syralio.free.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syralio.free.adapter.GrammarAdapter;
import com.syralio.free.database.GrammarDatabase;
import com.syralio.free.model.GrammarDTO;
import com.syralio.free.utils.ConnectionUtils;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

public class GrammarFavActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ProgressBar progressBar;
    private ListView favoriteListView;
    private GrammarAdapter favAdapter;
    /**
     * Written by the background load and read by onItemClick. Rows match its entries one for one
     * because the adapter is built from the very list that is stored here.
     */
    private ArrayList<GrammarDTO> favorites;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.grammar_screen);
        try {
            initToolbar();

            if (favoriteListView == null) {
                favoriteListView = (ListView) findViewById(R.id.listView);
            }
            if (progressBar == null) {
                progressBar = (ProgressBar) findViewById(R.id.progressBar);
            }
            if (emptyView == null) {
                // The layout's empty-state view, which onPostExecute shows or hides depending on
                // whether any favorites were loaded.
                emptyView = (TextView) findViewById(R.id.empty);
            }
            initAdsContainer();

            favoriteListView.setOnItemClickListener(this);
            // Started after the listener is attached. Until it finishes the list has no adapter,
            // so there is no row to tap.
            new GrammarFavLoadTask().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // With no connection the tap does nothing and gives no message.
        if (ConnectionUtils.isConnected(GrammarFavActivity.this)) {

            GrammarDTO grammarDTO = favorites
                    .get(position);
            Intent nextActivity = new Intent(GrammarFavActivity.this, GrammarDetail.class);
            nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextActivity.putExtra("bundle_id", grammarDTO.getId());
            nextActivity.putExtra("bundle_title", grammarDTO.getName());
            startActivity(nextActivity);
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the superclass, with no cleanup of its own.
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false suppresses the options menu on this screen.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up/home finishes this screen, and the event then still reaches the superclass.
            case android.R.id.home:
                finish();
                break;
            default:

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private final class GrammarFavLoadTask extends
            AsyncTask<Object, Integer, Object> {

        @Override
        protected final Object doInBackground(Object... params) {
            return loadFavorites();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // The list returned by loadFavorites; it is the same object held in the favorites
            // field.
            ArrayList<GrammarDTO> grammars = (ArrayList<GrammarDTO>) result;
            super.onPostExecute(grammars);
            // An empty list, or none when loading failed, shows the empty view instead of setting
            // an adapter.
            if (grammars != null && grammars.size() > 0) {
                favAdapter = new GrammarAdapter(GrammarFavActivity.this, grammars);
                favoriteListView.setAdapter(favAdapter);
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // The progress bar is hidden in both branches, so an empty or failed load never leaves
            // it running.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the progress bar shows for the whole
            // read.
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Reads the favorites once per task. Failures are printed, and the previous field value is
         * returned. The helper is closed on every path.
         */
        private ArrayList<GrammarDTO> loadFavorites() {

            GrammarDatabase grammarDatabase = new GrammarDatabase(
                    GrammarFavActivity.this);
            try {
                // Same create-then-open order as the other grammar screens, followed by a single
                // getFavorites query.
                grammarDatabase.createDatabase();
                grammarDatabase.openDatabase();
                favorites = grammarDatabase.getFavorites();

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                grammarDatabase.helper.close();
            }
            return favorites;
        }
    }
}
