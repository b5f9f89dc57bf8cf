/*
 * Base for the phrase-list screens. It wires a toolbar, a row of player buttons and a list. It
 * plays each phrase's raw audio through one MediaPlayer, plays it slowed through a SoundPool,
 * records the microphone to a file and plays that back. It also shows interstitial and banner ads
 * that are kept in AppState across screens. Subclasses set details, adapter and listView, and call
 * initToolbar, initAdsContainer and initPlayerButtons after setContentView, since those look up
 * views by id. currentIndex picks the phrase that every play action uses, and playMode decides in
 * onCompletion whether playback moves on to the next row or stops.
 */
package com.syralio.free.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syralio.free.adapter.DetailAdapter;
import com.syralio.free.model.DetailDTO;
import com.syralio.free.utils.AppAdvertising;
import com.syralio.free.utils.AppState;
import com.syralio.free.utils.ConnectionUtils;
import com.syralio.free.utils.SlideAnimation;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.learnapp.learnkorean.R;

import java.io.IOException;
import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener, AdapterView.OnItemClickListener{
	protected TextView titleView;
	/**
	 * Either modePlayAll or modeSingle; onCompletion reads it to move on to the next row or to
	 * stop.
	 */
	protected int playMode;
	protected final int modePlayAll = 1;
	protected final int modeSingle = 2;
	protected ImageView playButton, voiceButton, playAllButton, slowButton, volumeButton;
	/**
	 * The one MediaPlayer for both phrase audio and recording playback; it is null when nothing
	 * plays, and stopPlayback releases it and clears it.
	 */
	protected MediaPlayer player;
	protected DetailAdapter adapter;
	protected ListView listView;
	protected MediaRecorder recorder = null;
	/**
	 * One fixed file on external storage that every recording overwrites and that playRecording
	 * reads.
	 */
	protected String recordPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/learnkorean.3gp";
	protected ArrayList<DetailDTO> details;
	protected Handler handler;
	protected String title;
	protected MediaPlayer extraPlayer;

	/**
	 * Built afresh for each slow play and released by releaseSoundPool before any other playback
	 * starts.
	 */
	protected SoundPool soundPool;
    /**
     * Row in details that the play, slow, voice and recording actions act on; onItemClick sets it
     * and play-all advances it.
     */
    protected int currentIndex = 0;
	protected ProgressDialog progressDialog;
	protected RelativeLayout backLayout;
	protected ImageView backButton;
	protected LinearLayout adsContainer;
	/**
	 * recordReady flips on each successful recorder start and each stop; recorded is set by a
	 * started recording, cleared when another row is picked, and decides what btnPlay plays;
	 * recordedPlayback is what btnPlay passes to playRecording.
	 */
	protected boolean recordReady = true, recordedPlayback = true, recorded = false;
	/**
	 * Length in milliseconds of the last clip that playRaw opened, used to time the slow-play
	 * icon.
	 */
	protected int duration = 0;
	private String adUnitId = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure here, such as an intent with no extras making getString run on null, is
		// printed and skipped, so the subclass onCreate still runs.
		try {
			playMode = modeSingle;
			title = getIntent().getExtras().getString("bundle_title");
			adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			// Counted before showAd so that the check there already includes this screen.
			AppState.adCounter++;
            showAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks the view up only once; this must run after setContentView.
	 */
	protected final void initAdsContainer(){
		if(adsContainer == null)adsContainer = (LinearLayout) findViewById(R.id.llAds);
	}

	/**
	 * Also creates the Handler that the ad-load and slow-play callbacks post to, so those depend
	 * on this having run.
	 */
	protected final void initToolbar(){
		if(handler == null)handler = new Handler();
		if(backLayout == null)backLayout = (RelativeLayout) findViewById(R.id.rlBack);
		if(titleView == null)titleView = (TextView) findViewById(R.id.cateName);
		if(backButton == null)backButton = (ImageView) findViewById(R.id.img_back);
		titleView.setText(title);
		backLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Every button sends its clicks to onClick; icons are swapped there and restored by
	 * stopPlayback.
	 */
	protected final void initPlayerButtons(){
		playButton = (ImageView) findViewById(R.id.btnPlay);
		voiceButton = (ImageView) findViewById(R.id.btnVoice);
		playAllButton = (ImageView) findViewById(R.id.btnPlayAll);
		slowButton = (ImageView) findViewById(R.id.btnSlow);
		volumeButton = (ImageView) findViewById(R.id.btnVolume);
		playButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		playAllButton.setOnClickListener(this);
		slowButton.setOnClickListener(this);
		volumeButton.setOnClickListener(this);
	}
	
	// The interstitial is shown on the first screen, then again once five more screens were opened
	public final void showAd(){
	    System.out.println("adCount " + AppState.adCounter + " isLoad " + AppState.adPending);
		if(ConnectionUtils.isConnected(this)){
			if(!AppState.adPending || AppState.adCounter >= 5){
                System.out.println("loadAds ");
				// The interstitial lives in AppState, so the first screen that gets here builds
				// one instance and later screens reuse it.
				if(AppState.interstitial == null){
                    System.out.println("null");
					AppState.interstitial = new InterstitialAd(this);
					AppState.interstitial.setAdUnitId(adUnitId);
				}
		    	// An ad loaded earlier is shown at once; otherwise a load starts and the listener
		    	// shows the ad when it is ready.
		    	if(AppState.interstitial.isLoaded()){
                    System.out.println("show");
					AppState.interstitial.show();
				} else {
                    System.out.println("loadAd");
					AppState.interstitial.setAdListener(new AdListener() {
						@Override
						public final void onAdFailedToLoad(int errorCode) {
							super.onAdFailedToLoad(errorCode);
						}

						@Override
						public final void onAdLoaded() {
							super.onAdLoaded();
							// A progress dialog covers the 500 ms wait; the runnable checks
							// isLoaded again before showing.
							showProgress(BaseActivity.this);
							handler.postDelayed(new Runnable() {
								@Override
								public final void run() {
									if(progressDialog != null)progressDialog.dismiss();
									if(AppState.interstitial != null && AppState.interstitial.isLoaded())AppState.interstitial.show();
								}
							}, 500L);
						}
					});
					AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
					AppState.interstitial.loadAd(adRequest);
				}
		    	// Counter and flag are reset whether the ad was shown or only requested, so a
		    	// failed load also waits five more screens.
		    	AppState.adCounter = 0;
				AppState.adPending = true;
			} 
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same slide-right transition as every other way out of a screen.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(ConnectionUtils.isConnected(this)){
            System.out.println("AppVar.advertising " + AppState.advertising);
			// One banner view is created and shared by every screen through AppState, on the
			// application's context so that it holds no finished screen.
			if(AppState.advertising == null){
				AppState.advertising = new AppAdvertising(getApplicationContext());
				try {
                    AppState.advertising.adUnitId = "YOUR_BANNER_AD_UNIT_ID";
					AppState.advertising.adsEnabled = true;
					AppState.advertising.loadAd();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A view can have only one parent, so the shared banner is taken off the previous
			// screen's container before being added here; with no ads container it stays detached.
			if(AppState.advertising.getParent() != null)((ViewGroup) AppState.advertising.getParent()).removeView(AppState.advertising);
			if(adsContainer != null)adsContainer.addView(AppState.advertising);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// When the screen leaves view, phrase audio, slow play and any recording stop, and an open
		// progress dialog is dismissed.
		stopPlayback();
        releaseSoundPool();
        stopRecording();
		if(progressDialog != null)progressDialog.dismiss();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		// Every play action first releases the sound pool, so slow play never overlaps normal
		// play.
		switch (v.getId()) {
			case R.id.rlBack:
				finish();
				overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
				break;
			case R.id.btnVoice:{
                releaseSoundPool();
                stopPlayback();
				// Sends the current phrase's texts to the recording screen; details must already
				// be loaded.
				DetailDTO dto = details.get(currentIndex);
				Intent intent = new Intent(this, RecordActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("korean", dto.korean);
				intent.putExtra("korean1", dto.korean1);
                intent.putExtra("english", dto.english);
				startActivity(intent);
				break;
			}
			case R.id.btnPlay:
				playMode = modeSingle;
				releaseSoundPool();
                // With a recording made for this row, btnPlay plays it back; otherwise, after a
                // toast, it toggles the phrase audio.
                if(recorded)
                    playRecording(recordedPlayback);
                else {
					Toast.makeText(this, "Please record your voice fisrt...", Toast.LENGTH_SHORT).show();
                    if(player != null && player.isPlaying()){
                        stopPlayback();
                    } else {
                        playButton.setImageResource(R.drawable.ic_pause_footer);
                        playCurrent();
                    }
                }
				break;
			case R.id.btnPlayAll:
				playMode = modePlayAll;
				releaseSoundPool();
				if(player != null && player.isPlaying()){
					stopPlayback();
				} else {
					playAllButton.setImageResource(R.drawable.ic_pause_footer);
					playCurrent();
				}
				break;
			case R.id.btnSlow:{
                // Normal playback stops and the slow icon stays until the timed reset below.
                if(player != null && player.isPlaying())stopPlayback();
                slowButton.setImageResource(R.drawable.ic_slow1);
                System.out.println(duration);
                releaseSoundPool();
                if(details != null && details.size() > 0) {
                    final String audioName = details.get(currentIndex).audio;
                    // Audio names map to raw resources by name; 0 means there is no such resource
                    // and nothing plays.
                    final int resId = getResources().getIdentifier(audioName, "raw", this.getPackageName());
                    if(resId != 0) {
                        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                        final float volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // SoundPool.Builder exists only from Lollipop; older devices use the
                        // constructor.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                            soundPool = new SoundPool.Builder().setMaxStreams(25).setAudioAttributes(audioAttrib).build();
                        } else {
                            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                        }
                        // A sample can't play until it has loaded, so play waits for the load
                        // listener.
                        final int soundId = soundPool.load(this, resId, 1);
                        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                            @Override
                            public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                                // Rate 0.7 slows the clip; duration comes from the last clip that
                                // playRaw opened, so before any normal play it is 0 and the icon
                                // returns at once; e.g. 2100 ms gives a 3000 ms delay.
                                BaseActivity.this.soundPool.play(soundId, volume, volume, 1, 0, 0.7f);
                                System.out.println("cTime1 " + (duration * 10 / 7));
                                // Playback at 0.7x lasts duration * 10 / 7, then the slow icon is restored
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        BaseActivity.this.slowButton.setImageResource(R.drawable.ic_slow);
                                    }
                                }, duration * 10 / 7);
                            }
                        });
                        if (adapter != null) {
                            // Highlights the row that is being played slowly.
                            adapter.selectedPosition = currentIndex;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
				break;
			}
			case R.id.btnVolume:
				playMode = modeSingle;
                releaseSoundPool();
                if(player != null && player.isPlaying()){
                    stopPlayback();
                } else {
                    // btnVolume works like a single play, with its own icon.
                    volumeButton.setImageResource(R.drawable.ic_volume1);
                    playCurrent();
                }
				break;
			case R.id.img_back:
				finish();
				overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
				break;
		}
	}

    /**
     * Plays the row at currentIndex and highlights it; empty details or an unknown audio name does
     * nothing.
     */
    private void playCurrent() {
        if(details != null && details.size() > 0){
            DetailDTO dto = details.get(currentIndex);
            int resId = getResources().getIdentifier(dto.audio, "raw", this.getPackageName());
            if (resId != 0) {
                playRaw(resId, this);
                if (adapter != null) {
                    adapter.selectedPosition = currentIndex;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * Called by the player at the end of a clip. In play-all mode the finished player is freed,
     * currentIndex wraps to 0 past the last row, and the next clip starts with this as its
     * listener again, so the loop runs until stopped; e.g. with 3 rows, row 2 ends and row 0
     * starts. Single mode stops playback and resets the icons.
     */
    @Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		try {
			if(playMode == modePlayAll){
				if(player != null){
					player.reset();
					player.release();
					player.setOnCompletionListener(null);
					player = null;
				}
				currentIndex++;
				if(currentIndex >= details.size())currentIndex = 0;
				final String audioName = details.get(currentIndex).audio;
				final int resId = getResources().getIdentifier(audioName, "raw", this.getPackageName());
				if(resId != 0){
					playRaw(resId, this);
					if(adapter != null){
						adapter.selectedPosition = currentIndex;
						adapter.notifyDataSetChanged();
						// Scrolls only when the new row sits at or below the last visible
						// position.
						if(listView.getLastVisiblePosition() < currentIndex + 1)listView.setSelection(currentIndex);
					}
				}
			} else if(playMode == modeSingle){
                stopPlayback();
			}
        } catch (Exception e) {
            e.printStackTrace();
			stopPlayback();
        }
    }
	
	protected final void playRaw(int rawId, MediaPlayer.OnCompletionListener listener) {
        // The resource is addressed by its numeric id in an android.resource URI; create returns
        // null when the clip can't be opened, which leaves player null and duration as it was.
        player = MediaPlayer.create(this, Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + rawId));
        if (player != null) {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(listener);
            player.start();
            duration = player.getDuration();
            System.out.println("cTime " + duration);
        }
    }

    /**
     * Resets the three playback icons only when a player existed; slowButton keeps its own timed
     * reset.
     */
    protected final void stopPlayback() {
        if (player != null) {
            player.reset();
            player.release();
            player.setOnCompletionListener(null);
            player = null;
			if(playButton != null)playButton.setImageResource(R.drawable.ic_play_footer);
			if(playAllButton != null)playAllButton.setImageResource(R.drawable.ic_play_all);
			if(volumeButton != null)volumeButton.setImageResource(R.drawable.ic_volume);
        }
    }

    /**
     * Releasing ends any slow play still sounding and frees its samples.
     */
    protected final void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * MediaRecorder needs this order: source, format, file, encoder, prepare, start. On failure
     * the recorder is released and cleared, a toast is shown, and recorded and recordReady stay
     * unchanged.
     */
    protected final void toggleRecording(boolean record) {
        if(record) {
            try {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setOutputFile(recordPath);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.prepare();
                recorder.start();
                // Set only after start succeeds, so a failed start leaves btnPlay on phrase audio.
                recorded = true;
                recordReady = !recordReady;
            } catch (Exception e) {
                if (recorder != null) recorder.release();
                recorder = null;
                Toast.makeText(this, "This device not support microphone...", Toast.LENGTH_SHORT).show();
            }
        } else stopRecording();
    }

    /**
     * Plays the recording file from its start through the shared player field and completion
     * listener, releasing any earlier player first. false just stops playback.
     */
    protected final void playRecording(boolean playBack){
        if (playBack) {
            stopPlayback();
            player = new MediaPlayer();
            try {
                player.setDataSource(recordPath);
                // With this activity as listener, onCompletion handles the end using the current
                // playMode, which btnPlay has set to single.
                player.setOnCompletionListener(this);
                player.prepare();
                player.start();
                if (playButton != null) playButton.setImageResource(R.drawable.ic_pause_footer);
            } catch (IOException e) {
                onPlayError();
                stopPlayback();
                e.printStackTrace();
            }
        } else stopPlayback();
    }

    /**
     * Subclasses can override this to react when a recording can't be played.
     */
    protected void onPlayError() {
        System.out.println("ok");
    }

    /**
     * Acts only while a recorder exists, and flips recordReady back. stop throws when nothing was
     * recorded yet; the recorder is released all the same.
     */
    private void stopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
            recordReady = !recordReady;
        }
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home acts as a back action, with the same transition.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A new row clears recorded, so btnPlay goes back to phrase audio until a new recording;
		// its toolbar slides in and it is highlighted. Tapping the same row again only restarts
		// its audio.
		if(currentIndex != position){
            recorded = false;
            currentIndex =  position;
			
			View toolbar = view.findViewById(R.id.toolbar);
			toolbar.startAnimation(new SlideAnimation(toolbar));

			adapter.selectedPosition = position;
			adapter.notifyDataSetChanged();
		}
		// playMode is left as it was, so after play-all was used, the tapped row carries on into
		// the next rows.
		if(player != null && player.isPlaying()){
			stopPlayback();
		}
		playCurrent();
	}
	
	public final void showProgress(Context context) {
		try {
			// Stored in progressDialog so that onStop and the ad runnable can dismiss it; a
			// BadTokenException from a window that is no longer showing is printed and dropped.
			progressDialog = new ProgressDialog(context);
			progressDialog.show();
			progressDialog.setCancelable(false);
			progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    		progressDialog.setContentView(R.layout.progressdialog);
		} catch (WindowManager.BadTokenException e) {
			System.out.println("err");
		}
    }
}
