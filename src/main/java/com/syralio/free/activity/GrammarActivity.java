/*
 * Shows the grammar items of one category, whose id arrives as the "bundle_id" extra. onCreate
 * binds the list and progress bar, then starts GrammarLoadTask. That task reads the items from
 * GrammarDatabase on a background thread and, back on the UI thread, wraps them in a
 * GrammarAdapter. The loader stores the list in the grammars field as well as returning it.
 * onItemClick reads that field by row position to open GrammarDetail with the item's id and name.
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

import com.syralio.free.adapter.GrammarAdapter;
import com.syralio.free.database.GrammarDatabase;
import com.syralio.free.model.GrammarDTO;
import com.syralio.free.utils.ConnectionUtils;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

public class GrammarActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Category id taken from the launching intent and passed to getGrammarByCategory in the
     * background load.
     */
    private String bundleId;
    private ProgressBar progressBar;
    private ListView grammarListView;
    private GrammarAdapter grammarAdapter;
    private ArrayList<GrammarDTO> grammars;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.grammar_screen);
        try {
            // If the intent has no extras, getExtras() returns null and the resulting exception is
            // caught below, so none of the later setup in this block runs.
            bundleId = getIntent().getExtras().getString("bundle_id");

            initToolbar();

            initAdsContainer();

            if (grammarListView == null) {
                grammarListView = (ListView) findViewById(R.id.listView);
            }
            if (progressBar == null) {
                progressBar = (ProgressBar) findViewById(R.id.progressBar);
            }
            grammarListView.setOnItemClickListener(this);
            // The task starts after the click listener is attached, but the list has no adapter
            // and so no rows until onPostExecute sets one.
            new GrammarLoadTask().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // With no connection the tap is ignored. The position lines up with grammars because the
        // adapter is built from that same list.
        if (ConnectionUtils.isConnected(GrammarActivity.this)) {

            GrammarDTO grammarDTO = grammars
                    .get(position);
            Intent nextActivity = new Intent(GrammarActivity.this, GrammarDetail.class);
            nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextActivity.putExtra("bundle_id", grammarDTO.getId());
            nextActivity.putExtra("bundle_title", grammarDTO.getName());
            startActivity(nextActivity);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps this screen from showing an options menu.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item finishes the activity, and the event still reaches the superclass
        // afterward.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private final class GrammarLoadTask extends
            AsyncTask<Object, Integer, Object> {

        @Override
        protected final Object doInBackground(Object... params) {
            return loadGrammars();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // The result is the list from loadGrammars, or null when the first load threw before
            // assigning the field.
            ArrayList<GrammarDTO> grammars = (ArrayList<GrammarDTO>) result;
            super.onPostExecute(grammars);
            // On null no adapter is set and the progress bar is left visible.
            if (grammars != null) {
                grammarAdapter = new GrammarAdapter(GrammarActivity.this, grammars);
                grammarListView.setAdapter(grammarAdapter);
                progressBar.setVisibility(View.GONE);
            }

        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        private ArrayList<GrammarDTO> loadGrammars() {

            GrammarDatabase grammarDatabase = new GrammarDatabase(
                    GrammarActivity.this);
            try {
                // createDatabase runs before openDatabase on every load, and the finally block
                // closes the helper whether or not the queries succeed.
                grammarDatabase.createDatabase();
                grammarDatabase.openDatabase();
                // The field is assigned so that onItemClick can index it. On an exception it keeps
                // its previous value, which is null on the first load.
                grammars = grammarDatabase.getGrammarByCategory(bundleId);

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                grammarDatabase.helper.close();
            }
            return grammars;
        }
    }

}
