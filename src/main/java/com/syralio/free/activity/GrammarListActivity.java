/*
 * Entry screen of the grammar section: lists the grammar categories and offers a favorites button.
 * onCreate binds the list, the progress bar and the imgFav image, makes that image visible and
 * wires it to GrammarFavActivity, then starts GrammarListLoadTask. The task reads the categories
 * in the background into the categories field and returns them, and onPostExecute builds a
 * GrammarListAdapter. Tapping a category while connected opens GrammarActivity with the category's
 * id as "bundle_id", which that screen passes to its by-category query. Without a connection a
 * toast is shown instead.
 */
package com.syralio.free.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.syralio.free.adapter.GrammarListAdapter;
import com.syralio.free.database.GrammarDatabase;
import com.syralio.free.model.GrammarCateDTO;
import com.syralio.free.utils.ConnectionUtils;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

public class GrammarListActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private ProgressBar progressBar;
    private ListView categoryListView;
    private ImageView favButton;
    private GrammarListAdapter categoryAdapter;
    /**
     * Filled by the background load; onItemClick indexes it by row position, matching the adapter
     * built from the same list.
     */
    private ArrayList<GrammarCateDTO> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.grammar_screen);
        try {
            initToolbar();

            if (categoryListView == null) {
                categoryListView = (ListView) findViewById(R.id.listView);
            }
            if (progressBar == null) {
                progressBar = (ProgressBar) findViewById(R.id.progressBar);
            }
            initAdsContainer();

            // Runs once per new instance. The image's visibility is set here, so the favorites
            // entry point appears only after onCreate reaches this step.
            if (favButton == null) {
                favButton = (ImageView) findViewById(R.id.imgFav);
                favButton.setVisibility(View.VISIBLE);
                favButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent nextActivity = new Intent(GrammarListActivity.this, GrammarFavActivity.class);
                        nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The favorites screen gets a fixed title and no id, since it loads all
                        // favorites rather than one category.
                        nextActivity.putExtra("bundle_title", "Favorite Grammar");
                        startActivity(nextActivity);
                    }
                });
            }
            System.out.println("setPropertiesElement");

            categoryListView.setOnItemClickListener(this);
            // The load starts last, after all views and listeners are in place.
            new GrammarListLoadTask().execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Unlike the other grammar screens, a missing connection is reported with a short toast.
        if (ConnectionUtils.isConnected(GrammarListActivity.this)) {

            GrammarCateDTO grammarCateDTO = categories
                    .get(position);
            Intent nextActivity = new Intent(GrammarListActivity.this, GrammarActivity.class);
            nextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The row's category id becomes GrammarActivity's bundle_id. For example, tapping
            // position 2 passes categories.get(2).getId() and that category's name as the title.
            nextActivity.putExtra("bundle_id", grammarCateDTO.getId());
            nextActivity.putExtra("bundle_title", grammarCateDTO.getName());
            startActivity(nextActivity);
        } else {
            Toast.makeText(GrammarListActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false hides the options menu.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up/home closes this screen, and the event still reaches the superclass.
                finish();
                break;
            default:

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private final class GrammarListLoadTask extends
            AsyncTask<Object, Integer, Object> {

        @Override
        protected final Object doInBackground(Object... params) {
            return loadCategories();
        }

        @Override
        protected final void onPostExecute(Object result) {
            ArrayList<GrammarCateDTO> categories = (ArrayList<GrammarCateDTO>) result;
            super.onPostExecute(categories);
            // On null no adapter is set and the progress bar stays visible.
            if (categories != null) {
                System.out.println("onPostExecute");
                categoryAdapter = new GrammarListAdapter(GrammarListActivity.this, categories);
                categoryListView.setAdapter(categoryAdapter);
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the background read begins.
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Database exceptions are printed and dropped. The field keeps its previous value, which
         * is null on the first load. The helper is closed on every path.
         */
        private ArrayList<GrammarCateDTO> loadCategories() {

            GrammarDatabase grammarDatabase = new GrammarDatabase(
                    GrammarListActivity.this);
            try {
                // Each load creates and opens the database first, then runs the single
                // getCategories query.
                grammarDatabase.createDatabase();
                grammarDatabase.openDatabase();
                categories = grammarDatabase.getCategories();

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                grammarDatabase.helper.close();
            }
            return categories;
        }
    }
}
