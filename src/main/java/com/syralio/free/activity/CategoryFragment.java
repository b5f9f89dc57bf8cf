/*
 * Shows the categories in a grid and opens the detail screen for the one tapped. onCreateView
 * inflates the layout and starts a CategoryLoadTask, which fetches the categories on a background
 * thread into the shared categories field. The task then fills the grid through a HomeAdapter and
 * hides the progress bar. onItemClick reads the same field by grid position, so it relies on the
 * load having finished and on grid positions matching list indices.
 */
package com.syralio.free.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.syralio.free.adapter.HomeAdapter;
import com.syralio.free.model.CategoryDTO;
import com.syralio.free.utils.CategoryProvider;
import com.syralio.free.utils.ConnectionUtils;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

public final class CategoryFragment extends Fragment implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private HomeAdapter categoryAdapter;
    /**
     * Filled by CategoryLoadTask's background step and indexed by grid position in onItemClick; it
     * is null until that step has run.
     */
    private ArrayList<CategoryDTO> categories;
    private ProgressBar progressBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.home_screen, null);

        gridView = (GridView) rootView.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(CategoryFragment.this);

        if(progressBar == null)
            progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);

        new CategoryLoadTask().execute();
        return rootView;
    }

    private final class CategoryLoadTask extends AsyncTask<String, Void, ArrayList<CategoryDTO>> {

        protected final ArrayList<CategoryDTO> doInBackground(String... params) {

            // Stored in the field as well as returned, so onItemClick can look up the tapped
            // category later.
            categories = CategoryProvider.getCategories();

            return categories;
        }

        protected final void onPostExecute(ArrayList<CategoryDTO> result) {

            super.onPostExecute(result);
            // An empty list leaves the grid with no adapter, but the progress bar below is hidden
            // in both cases.
            if (categories.size() > 0) {

                categoryAdapter = new HomeAdapter(getActivity(), categories);
                gridView.setAdapter(categoryAdapter);
            }
            progressBar.setVisibility(View.GONE);
        }

        protected final void onPreExecute() {

            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions 48 and above need a network connection, while lower ones open without one:
        // position 47 opens offline, but position 48 offline only shows the toast.
        if (position >= 48 && !ConnectionUtils.isConnected(getActivity()))
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        else {
            CategoryDTO category = categories.get(position);
            Intent intent = new Intent(getActivity(), DetailScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // DetailScreen receives the category id and its English text under these two keys.
            intent.putExtra("bundle_id", category.id);
            intent.putExtra("bundle_title", category.english);
            getActivity().startActivity(intent);
        }
    }
}
