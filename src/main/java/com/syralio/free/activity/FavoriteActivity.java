/*
 * Lists the phrases marked as favorites, using the same layout, toolbar, player buttons and
 * playback as the category screen. LoadFavoritesTask reads them from the bundled database on a
 * worker thread, then sets the adapter or shows the empty label. Playback and the sound pool are
 * stopped on pause, stop and destroy.
 */
package com.syralio.free.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syralio.free.adapter.DetailAdapter;
import com.syralio.free.database.DatabaseAccess;
import com.syralio.free.model.DetailDTO;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

public class FavoriteActivity extends BaseActivity {
	private ProgressBar progressBar;
	/**
	 * Label shown instead of the list when there are no favorites.
	 */
	private TextView empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_screen);
		initToolbar();
		initAdsContainer();
		if(listView == null)listView = (ListView) findViewById(R.id.listView);
		if(progressBar == null)progressBar = (ProgressBar) findViewById(R.id.progressBar);
		if(empty == null)empty = (TextView) findViewById(R.id.empty);
		listView.setOnItemClickListener(this);
		initPlayerButtons();
		// details stays null until the task finishes, so the player buttons find nothing to play
		// before then.
		new LoadFavoritesTask().execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopPlayback();
		releaseSoundPool();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		stopPlayback();
		releaseSoundPool();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopPlayback();
        releaseSoundPool();
	}

	private final class LoadFavoritesTask extends AsyncTask<Void, Void, ArrayList<DetailDTO>> {
		@Override
		protected final ArrayList<DetailDTO> doInBackground(Void... params) {
			return loadFavorites();
		}
		
		@Override
		protected final void onPostExecute(ArrayList<DetailDTO> result) {
			super.onPostExecute(result);
			// An empty list, or none when loading failed, shows the empty label and sets no adapter.
			if(result != null && result.size() > 0){
				adapter = new DetailAdapter(FavoriteActivity.this, result);
				listView.setAdapter(adapter);
				empty.setVisibility(View.GONE);
			} else empty.setVisibility(View.VISIBLE);
			// The progress bar is hidden in both cases.
			progressBar.setVisibility(View.GONE);
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}
		
		/**
		 * Stores the result in the shared details field that the player buttons read; on failure
		 * details keeps its old value and the helper is still closed.
		 */
		private ArrayList<DetailDTO> loadFavorites() {
			final DatabaseAccess databaseAccess = new DatabaseAccess(FavoriteActivity.this);
			try {
				databaseAccess.createDatabase();
				databaseAccess.openDatabase();
				details = databaseAccess.getFavorites();
			} catch (Exception ex) {ex.printStackTrace();
			} finally {
				databaseAccess.helper.close();
			}
			return details;
		}
	}
}
