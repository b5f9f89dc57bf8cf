/*
 * A started service that picks a random phrase from the bundled database and posts it as a
 * notification. Each start command runs a LoadTask. Its doInBackground opens the database and
 * reads the phrases of a random category id. Its onPostExecute, on the main thread, chooses one
 * phrase, builds the same notification as AlarmReceiver and then stops the service. Nothing binds
 * to it.
 */
package com.syralio.free.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.syralio.free.activity.DetailScreen;
import com.syralio.free.activity.MainActivity;
import com.syralio.free.database.DatabaseAccess;
import com.syralio.free.model.DetailDTO;
import com.syralio.free.utils.AppState;
import com.syralio.free.utils.ConnectionUtils;
import com.syralio.free.utils.PreferenceStore;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;
import java.util.Random;

public class LoadService extends Service {
	private PreferenceStore prefs;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (prefs == null) {
			prefs = new PreferenceStore(this);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("onStartCommand");
		// Each start gets its own task; AsyncTask.execute queues the tasks on the default serial
		// executor.
		new LoadTask(this).execute();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private final class LoadTask extends AsyncTask<Object, Object, Object> {
		private Context context;

		@Override
		protected final Object doInBackground(Object... notUsed) {
			return loadRandomDetails();
		}

		@Override
		protected final void onPostExecute(final Object details) {
			super.onPostExecute(details);
			// details is null when loading threw; no notification is shown in that case, but the
			// service still stops below.
			if (details != null) {
				ArrayList<DetailDTO> detailArr = (ArrayList<DetailDTO>) details;
				Random random = new Random();
				// An empty category list makes nextInt(0) throw here, on the main thread.
				int select = random.nextInt(detailArr.size());
				DetailDTO item = detailArr.get(select);
				Intent detailIntent;
				if (AppState.adCounter == 0) {
					AppState.adCounter = 3;
					AppState.adPending = true;
				}
				detailIntent = new Intent(context, DetailScreen.class);
				System.out.println("categoryId " + item.cateId);
				detailIntent
						.putExtra("bundle_id", Integer.parseInt(item.cateId));
				detailIntent.putExtra("bundle_path", item.id);
				PendingIntent pendingIntent;
				// The same choice as AlarmReceiver: MainActivity under DetailScreen when online,
				// DetailScreen alone with CLEAR_TASK when offline.
				if (ConnectionUtils.isConnected(context)) {
					Intent mainIntent = new Intent(context, MainActivity.class);
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					pendingIntent = PendingIntent
							.getActivities(
									context,
									0,
									new Intent[] { mainIntent, detailIntent },
									PendingIntent.FLAG_UPDATE_CURRENT
											| 2);
				} else {
					detailIntent
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					pendingIntent = PendingIntent
							.getActivity(
									context,
									0,
									detailIntent,
									PendingIntent.FLAG_UPDATE_CURRENT
											| 2);
				}
				NotificationManager nm = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				NotificationCompat.Builder builder = new NotificationCompat.Builder(
						context)
						.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle(item.english)
						.setContentText(item.korean).setAutoCancel(true);
				builder.setDefaults(Notification.DEFAULT_SOUND);
				builder.mContentIntent = pendingIntent;
				// Id 8080 matches AlarmReceiver, so this replaces any phrase notification already
				// on screen.
				nm.notify(8080, builder.build());
			}
			// Reached with null data as well, so the service ends after a single task.
			LoadService.this.stopSelf();
		}

		public LoadTask(final Context context) {
			super();
			this.context = context;
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Returns the phrases of one random category, or null if any step throws; the exception is
		 * only printed.
		 */
		private ArrayList<DetailDTO> loadRandomDetails() {
			DatabaseAccess access = new DatabaseAccess(LoadService.this);
			try {
				access.createDatabase();
				access.openDatabase();
				Random random = new Random();
				// nextInt(56) yields 0 to 55, the same range as the 56 ids that CategoryProvider
				// assigns.
				int categoryId = random.nextInt(56);
				return access.getByCategory(categoryId);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on success and on failure alike, after getByCategory has already returned
				// its list.
				access.helper.close();
			}
			return null;
		}
	}
}
