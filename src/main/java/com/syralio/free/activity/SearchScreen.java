/*
 * Searches the stored entries by their English text and lists the matches. The Enter key, through
 * SearchInputListener, calls btnSearch_OnClick, which hides the keyboard and starts a SearchTask.
 * The task prepares and opens the database, runs the search on a background thread, and then
 * either swaps in a new DetailAdapter or clears the list and shows the empty view. Lifecycle
 * callbacks stop inherited playback and release the sound pool.
 */
package com.syralio.free.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syralio.free.adapter.DetailAdapter;
import com.syralio.free.database.DatabaseAccess;
import com.syralio.free.model.DetailDTO;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

/**
 * Activity that searches entries by their English text. listView, adapter and details are
 * inherited fields, so one search can leave values there that the next one sees.
 */
public class SearchScreen extends BaseActivity {

    private EditText searchInput;
    private TextView emptyView;
    private Button retryButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_screen);

        this.initToolbar();
        this.initPlayerButtons();

        if (listView == null)
            listView = (ListView) findViewById(R.id.listView);

        // Only the assignment is inside this if; the setOnKeyListener call below runs on its own
        // every time onCreate runs.
        if (searchInput == null)
            searchInput = (EditText) findViewById(R.id.editSearch);
            searchInput.setOnKeyListener(new SearchInputListener());

        if (progressBar == null)
            progressBar = (ProgressBar) findViewById(R.id.progressBar);

        if (retryButton == null) {
            retryButton = (Button) findViewById(R.id.retry);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        if (emptyView == null)
            emptyView = (TextView) findViewById(R.id.empty);

        // SearchScreen declares no onItemClick, so the item click handling passed here is
        // inherited.
        listView.setOnItemClickListener(SearchScreen.this);
        this.initAdsContainer();
    }

    private class SearchInputListener implements View.OnKeyListener {

        public boolean onKey(View view, int keyCode, KeyEvent event) {

            // Only ACTION_DOWN is handled, so one Enter press starts one search instead of one
            // on down and one on up.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:

                        // btnSearch_OnClick does not read its view argument, so null is passed;
                        // returning true consumes the key so the EditText does not handle Enter
                        // itself.
                        btnSearch_OnClick(null);
                        return true;

                    default:
                        break;
                }
            }

            // Other keys, and every key release, are left to the EditText's normal handling.
            return false;
        }
    }


    @Override
    protected void onPause() {

        super.onPause();
        // The same two calls repeat in onStop and onDestroy, so they can run up to three times
        // while the activity closes and must cope with playback already stopped and the pool
        // already released.
        this.stopPlayback();
        this.releaseSoundPool();
    }

    protected void onStop() {

        super.onStop();
        this.stopPlayback();
        this.releaseSoundPool();
    }

    protected void onDestroy() {

        super.onDestroy();
        this.stopPlayback();
        this.releaseSoundPool();
    }

    public void btnSearch_OnClick(View v) {

        // Only an exactly empty string is rejected; a query of spaces still runs and matches
        // English text that contains those spaces.
        if ("".equals(searchInput.getText().toString()))
            Toast.makeText(this, "Input work or phrase...", Toast.LENGTH_SHORT).show();
        else {
            // A failure to hide the keyboard is only logged and does not stop the search.
            try {
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each call starts its own SearchTask, and whichever finishes last decides what the
            // list shows.
            new SearchTask().execute(searchInput.getText().toString());
        }
    }

    private final class SearchTask extends AsyncTask<String, Void, ArrayList<DetailDTO>> {

        @Override
        protected ArrayList<DetailDTO> doInBackground(String... params) {
            // Runs on a background thread and may return null or an empty list; onPostExecute
            // treats both the same way.
            return loadResults(params);
        }

        @Override
        protected void onPostExecute(ArrayList<DetailDTO> result) {
            super.onPostExecute(result);


            // The play buttons start again at the first of the new results.
            currentIndex = 0;
            if (result != null && result.size() > 0) {
                adapter = new DetailAdapter(SearchScreen.this, result);
                listView.setAdapter(adapter);
                emptyView.setVisibility(View.GONE);
            } else {
                // On no matches, or a failed search, the previous results are cleared and the empty
                // view shown.
                listView.setAdapter(null);
                emptyView.setVisibility(View.VISIBLE);
            }

            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        private ArrayList<DetailDTO> loadResults(String... params) {
            // A new DatabaseAccess for every search: createDatabase copies the asset file only
            // when it is missing or its stored version is not 3, and openDatabase then opens it
            // for the query.
            DatabaseAccess databaseAccess = new DatabaseAccess(SearchScreen.this);
            try {
                databaseAccess.createDatabase();
                databaseAccess.openDatabase();
                // If this throws, the method returns null rather than the previous search's details.
                details = databaseAccess.searchByEnglish(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
                details = null;
            } finally {
                // Closed in every case, so each search opens the database again.
                databaseAccess.helper.close();
            }
            return details;
        }
    }
}
