/*
 * Shows one word's Korean, romanized and English text from the launching intent, and lets the user
 * record their voice and play it back. A single flag tracks recording: the record button flips it
 * and swaps the button image and the mic animation. The play button first ends any recording, then
 * plays the saved file. When playback ends or fails, the play button returns to its idle image.
 */
package com.syralio.free.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.learnapp.learnkorean.R;

import java.io.File;

public class RecordActivity extends BaseActivity implements View.OnClickListener {
	private String koreanWord, romanWord,englishWord;
	private ImageView closeButton,micButton,recordButton,recordingPlayButton;
	private boolean isRecording = false;
	private TextView koreanView,englishView,romanView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Without extras no layout is set and no views are looked up.
		if(extras != null) {
			setContentView(R.layout.record_dialog);
			koreanWord = extras.getString("korean");
			romanWord = extras.getString("korean1");
			englishWord = extras.getString("english");
			
			initAdsContainer();
			koreanView = (TextView)findViewById(R.id.tvKorean);
			romanView = (TextView)findViewById(R.id.tvKorean1);
			englishView = (TextView)findViewById(R.id.tvEng);
			closeButton = (ImageView)findViewById(R.id.imgClose);
			closeButton.setOnClickListener(this);
			micButton = (ImageView)findViewById(R.id.imgMicro);
			micButton.setOnClickListener(this);
			// This background is the animation drawable that is cast and started when recording
			// begins.
			micButton.setBackgroundResource(R.drawable.record_loader);
			recordButton = (ImageView)findViewById(R.id.record);
			recordButton.setOnClickListener(this);
			recordingPlayButton = (ImageView)findViewById(R.id.play);
			recordingPlayButton.setOnClickListener(this);
			
			koreanView.setText(koreanWord);
			romanView.setText(romanWord);
			englishView.setText(englishWord);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgClose:
			finish();
			break;
		case R.id.record:{
			AnimationDrawable frameAnimation = (AnimationDrawable)micButton.getBackground();
			if(!isRecording) {
				frameAnimation.start();
				isRecording = true;
				toggleRecording(isRecording);
				recordButton.setImageResource(R.drawable.ic_pause_footer);
			}else {
				frameAnimation.stop();
				// The flag is cleared before toggleRecording, since that call is passed the new
				// value.
				isRecording = false;
				micButton.setBackgroundResource(R.drawable.record_loader);
				toggleRecording(isRecording);
				recordButton.setImageResource(R.drawable.ic_voice);
			}
			
			break;
		}
		case R.id.play:{
			// Pressing play while recording first ends the recording and its animation and returns
			// the record button to its idle image.
			if(isRecording) {
				AnimationDrawable frameAnimation = (AnimationDrawable)micButton.getBackground();
				frameAnimation.stop();
				isRecording = false;
				micButton.setBackgroundResource(R.drawable.record_loader);
				toggleRecording(isRecording);
				recordButton.setImageResource(R.drawable.ic_voice);
			}
			// Playback needs a recorded file at recordPath; otherwise a short message asks for a
			// recording first.
			if(new File(recordPath).exists()) {
				playRecording(true);
			}else {
				Toast.makeText(RecordActivity.this, "Please record your voice fisrt...", Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
		default:
			break;
		} 
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		super.onCompletion(mp);
		// Resets the play button to its idle image once playback ends.
		recordingPlayButton.setImageResource(R.drawable.ic_play_footer);
	}
	
	@Override
	protected final void onPlayError() {
		super.onPlayError();
		recordingPlayButton.setImageResource(R.drawable.ic_play_footer);
	}
}
