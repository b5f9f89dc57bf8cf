/*
 * Shows the phrases of one category from the bundled database in the shared player list. onCreate
 * reads the category id and an optional phrase id from the intent, wires the views and starts
 * LoadDetailsTask. The task fills details on a worker thread, then on the main thread sets the
 * adapter and, when a phrase id was given, highlights that phrase and scrolls to it. Pausing frees
 * the player, sound pool, recorder and extra player.
 */
package com.syralio.free.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.syralio.free.adapter.DetailAdapter;
import com.syralio.free.database.DatabaseAccess;
import com.syralio.free.model.DetailDTO;
import com.syralio.free.utils.CategoryProvider;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

public class DetailScreen extends BaseActivity {
	private int categoryId;
	private ProgressBar progressBar;
	/**
	 * Id of a phrase to jump to after loading; 0 means none, and it is cleared once used.
	 */
	private int phraseId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle bundle = getIntent().getExtras();
		// Without extras the layout is never set and nothing loads.
		if(bundle != null){
			categoryId = bundle.getInt("bundle_id");
			System.out.println("id " + categoryId);
			phraseId = bundle.getInt("bundle_path");
			System.out.println("phraseId " + phraseId);
			setContentView(R.layout.detail_screen);
			initToolbar();
			initAdsContainer();
			if(listView == null)listView = (ListView) findViewById(R.id.listView);
			if(progressBar == null)progressBar = (ProgressBar) findViewById(R.id.progressBar);
			listView.setOnItemClickListener(this);
			initPlayerButtons();
			new LoadDetailsTask().execute();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopPlayback();
        releaseSoundPool();
		if(recorder != null){
			recorder.release();
			recorder = null;
		}
		if (extraPlayer != null) {
			extraPlayer.release();
			extraPlayer = null;
		}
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

	/**
	 * Runs loadDetails on a worker thread; the pre and post steps touch views on the main thread.
	 */
	private final class LoadDetailsTask extends AsyncTask<Void, Void, ArrayList<DetailDTO>> {
		@Override
		protected final ArrayList<DetailDTO> doInBackground(Void... params) {
			return loadDetails();
		}
		
		@Override
		protected final void onPostExecute(ArrayList<DetailDTO> result) {
			super.onPostExecute(result);
			if(result != null){
				adapter = new DetailAdapter(DetailScreen.this, result);
				listView.setAdapter(adapter);
				progressBar.setVisibility(View.GONE);
				if(phraseId != 0){
					// For this case loadDetails replaced title with the category name, so the
					// toolbar text is set again.
					titleView.setText(title);
					// Position of the phrase to jump to, -1 if it is not in the list
					int currentIndex = -1;
					for(int i=0;i<result.size();i++){
						if(phraseId == result.get(i).id){
							currentIndex = i;
							break;
						}
					}
					// When the id matches no row, the list stays at its top with no highlight.
					if(currentIndex != -1){
						adapter.selectedPosition = currentIndex;
						adapter.notifyDataSetChanged();
						listView.smoothScrollToPosition(currentIndex);
					}
					phraseId = 0;
				}
			}
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}
		
		private ArrayList<DetailDTO> loadDetails() {
			final DatabaseAccess databaseAccess = new DatabaseAccess(DetailScreen.this);
			try {
				databaseAccess.createDatabase();
				databaseAccess.openDatabase();
				details = databaseAccess.getByCategory(categoryId);
				if(phraseId != 0){
					// When opening on a phrase, the title comes from the category's English name.
					title = CategoryProvider.getCategories().get(categoryId).english;
					System.out.println("title " + title);
				}
			} catch (Exception ex) {ex.printStackTrace();
			} finally {
				// The helper is closed even when opening or reading fails; the previous details,
				// null at first, are then returned.
				databaseAccess.helper.close();
			}
			return details;
		}
	}
}
