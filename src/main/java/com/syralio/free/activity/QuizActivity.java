/*
 * Runs a timed vocabulary quiz: each question shows a Korean word and four English choices, one of
 * them correct, drawn at random from a shared word list that is loaded from the database once and
 * kept in AppState. A right answer scores a point and, after half a second, moves to the next
 * question with the ten-second timer restarted. A wrong answer, or the timer running out, shows
 * the score panel and saves a new high score. The answer handler and the timer are the two sources
 * of deferred work, and both are stopped when the screen is destroyed.
 */
package com.syralio.free.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syralio.free.database.DatabaseAccess;
import com.syralio.free.model.DetailDTO;
import com.syralio.free.utils.AppState;
import com.syralio.free.utils.ConnectionUtils;
import com.syralio.free.utils.PreferenceStore;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;
import java.util.Random;

public class QuizActivity extends BaseActivity implements View.OnClickListener{

	private TextView wordView,answerView1,answerView2,answerView3,answerView4;
	private TextView homeButton,retryButton,timeView,pointView;
	private TextView scoreText,highScoreText;
	private RelativeLayout scoreLayout;
	private ProgressBar progressBar;
	private ScrollView scrollView;
	/**
	 * Runs the half-second delays after an answer; it is also cleared on each new answer and on
	 * destroy.
	 */
	private Handler answerHandler;
	/**
	 * Reused across questions: filled with the right answer and three others, then emptied while
	 * they are dealt to the buttons.
	 */
	private ArrayList<String> choices;
	private String correctAnswer;
	private PreferenceStore scoreStore;
	/**
	 * Points in the current round; reset only by the retry button.
	 */
	private int score = 0;
	private QuestionTimer timer;
	/**
	 * Indexes into AppState.details drawn for the current question, so no entry is offered twice
	 * in one question.
	 */
	private ArrayList<Integer> usedIndexes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_detail_screen);	
		
		if (answerHandler == null) {
			answerHandler = new Handler();
		}
		
		if(scoreStore == null)
			scoreStore = new PreferenceStore(this);

		initToolbar();
		titleView.setText(title);
		scrollView = (ScrollView)findViewById(R.id.slMain);
		pointView = (TextView)findViewById(R.id.point);
		timeView = (TextView)findViewById(R.id.tvTime);
		wordView = (TextView)findViewById(R.id.word);
		answerView1 = (TextView)findViewById(R.id.btnAns1);
		answerView2 = (TextView)findViewById(R.id.btnAns2);
		answerView3 = (TextView)findViewById(R.id.btnAns3);
		answerView4 = (TextView)findViewById(R.id.btnAns4);
		
		scoreLayout = (RelativeLayout)findViewById(R.id.rlScore);
		scoreText = (TextView)findViewById(R.id.tvScore);
		highScoreText = (TextView)findViewById(R.id.tvHighScore);
		homeButton = (TextView)findViewById(R.id.btnHome);
		retryButton = (TextView)findViewById(R.id.btnRetry);
		
		scoreLayout.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		answerView1.setOnClickListener(this);
		answerView2.setOnClickListener(this);
		answerView3.setOnClickListener(this);
		answerView4.setOnClickListener(this);
		
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		adsContainer = (LinearLayout)findViewById(R.id.llAds);
		int height = ConnectionUtils.getDisplayMetrics(this).heightPixels;
		
		RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		timeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Margins scale with screen height; at 1920 px this gives 1920 × 0.0125 = 24 px.
		timeParams.rightMargin = (int) (height*(0.0125));
		timeParams.topMargin = (int) (height*(0.0125));
		timeView.setLayoutParams(timeParams);
		
		RelativeLayout.LayoutParams pointParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pointParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		pointParams.leftMargin = (int) (height*(0.0125));
		pointParams.topMargin = (int) (height*(0.0125));
		pointView.setLayoutParams(pointParams);
		
		RelativeLayout.LayoutParams wordParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wordParams.addRule(RelativeLayout.BELOW, R.id.point);
		wordParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		wordParams.topMargin = (int) (height*0.025);
		wordView.setLayoutParams(wordParams);

		RelativeLayout.LayoutParams answerParams1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		answerParams1.addRule(RelativeLayout.BELOW, R.id.word);
		answerParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// At 1920 px the margin is 48 px and the padding is 38.4, truncated to 38 px.
		int margin = (int) (height*(0.025));
		int padding = (int) (height*0.02);
		answerParams1.setMargins(margin, margin, margin, margin);
		answerView1.setPadding(padding, padding, padding, padding);
		answerView1.setGravity(Gravity.CENTER_HORIZONTAL);
		answerView1.setLayoutParams(answerParams1);
		
		RelativeLayout.LayoutParams answerParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		answerParams2.addRule(RelativeLayout.BELOW, R.id.btnAns1);
		answerParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		answerParams2.setMargins(margin, margin, margin, margin);
		answerView2.setPadding(padding, padding, padding, padding);
		answerView2.setGravity(Gravity.CENTER_HORIZONTAL);
		answerView2.setLayoutParams(answerParams2);
		
		RelativeLayout.LayoutParams answerParams3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		answerParams3.addRule(RelativeLayout.BELOW, R.id.btnAns2);
		answerParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		answerParams3.setMargins(margin, margin, margin, margin);
		answerView3.setPadding(padding, padding, padding, padding);
		answerView3.setGravity(Gravity.CENTER_HORIZONTAL);
		answerView3.setLayoutParams(answerParams3);
		
		RelativeLayout.LayoutParams answerParams4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		answerParams4.addRule(RelativeLayout.BELOW, R.id.btnAns3);
		answerParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		answerParams4.setMargins(margin, margin, margin, margin);
		answerView4.setPadding(padding, padding, padding, padding);
		answerView4.setGravity(Gravity.CENTER_HORIZONTAL);
		answerView4.setLayoutParams(answerParams4);
		
		// Only on screens at least 800 px tall is the ad container pinned to the bottom of the
		// parent.
		if(height >= 800) {
			RelativeLayout.LayoutParams adsParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			adsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adsContainer.setLayoutParams(adsParams);
		}
		
		timer = new QuestionTimer();
		
		// The word list is loaded once per process. When it is already cached the first question
		// starts at once; otherwise the loader task starts it when done.
		if(AppState.details == null) {
			new LoadWordsTask().execute();
		}else {
			playCurrent();
			timer.start();
		}
	}
	
	private void playCurrent() {
		try{
			pointView.setText("Score: "+score);
			answerView1.setText("");
			answerView2.setText("");
			answerView3.setText("");
			answerView4.setText("");
			
			// Both lists are cleared, not replaced, so the state of the previous question does not
			// carry over.
			if(usedIndexes == null)
				usedIndexes = new ArrayList<Integer>();
			else
				usedIndexes.clear();
			
			if(choices == null)
				choices = new ArrayList<String>();
			else
				choices.clear();
			
			Random r = new Random();
			int idx = r.nextInt(AppState.details.size());
			DetailDTO dto = AppState.details.get(idx);
			usedIndexes.add(idx);
			if(!ConnectionUtils.isEmpty(dto.korean)){																					
				// The romanization goes on a second line when the stored setting asks for it.
				if(scoreStore.isRoman())
					wordView.setText(dto.korean+"\n"+dto.korean1);
				else
					wordView.setText(dto.korean+"\n");
				correctAnswer = dto.english;
				choices.add(dto.english);
				
				 // Distractors come from indexes not yet used for this question, so the loop needs
				 // at least four entries in the list to finish.
				 while(choices.size() < 4) {
					 int index = r.nextInt(AppState.details.size());
					 if(!usedIndexes.contains(index)) {
						 usedIndexes.add(index);
						 DetailDTO other = AppState.details.get(index);
						 choices.add(other.english);
					 }
			    }				
				// Each pass moves a random remaining choice into the first empty button and
				// removes it. With choices [A, B, C, D] and index 2, C goes to button 1 and [A, B,
				// D] remain, and so on until all four are dealt.
				while(choices.size() > 0) {
					int index = r.nextInt(choices.size()); 
					if(ConnectionUtils.isEmpty(answerView1.getText().toString())) {
						answerView1.setText(choices.get(index));
					}else if(ConnectionUtils.isEmpty(answerView2.getText().toString())) {
						answerView2.setText(choices.get(index));
					}else if(ConnectionUtils.isEmpty(answerView3.getText().toString())) {
						answerView3.setText(choices.get(index));
					}else if(ConnectionUtils.isEmpty(answerView4.getText().toString())) {
						answerView4.setText(choices.get(index));
					}
					choices.remove(index);
				}
			}else {
				// An entry with empty korean text is not shown. A fresh entry is drawn instead, and
				// that draw plays its own audio.
				playCurrent();
				return;
			}
			
			// Audio still playing from the previous question is stopped before the new word's clip
			// starts.
			if (player != null && player.isPlaying()) {
				stopPlayback();
			}
			// getIdentifier returns 0 when no raw resource has the entry's audio name, and then
			// nothing is played.
			int pos = getResources().getIdentifier(dto.audio, "raw", getPackageName());
			if(pos != 0)
				playRaw(pos, this);
		}catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so no tick or finish step touches views after destroy.
		if(timer != null)
			timer.cancel();
		// An answer's delayed task must not run on a destroyed screen.
		answerHandler.removeCallbacksAndMessages(null);
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:{
			finish();
			overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
			break;
		}
		case R.id.btnAns1:{
			checkAnswer(answerView1.getText().toString());
			break;
		}
		case R.id.btnAns2:{
			checkAnswer(answerView2.getText().toString());
			break;
		}
		case R.id.btnAns3:{
			checkAnswer(answerView3.getText().toString());
			break;
		}
		case R.id.btnAns4:{
			checkAnswer(answerView4.getText().toString());
			break;
		}
		case R.id.btnHome:{
			onBackPressed();
			break;
		}
		case R.id.btnRetry:{
			// Retry hides the score panel, zeros the score and starts a new question with a fresh
			// countdown.
			scoreLayout.setVisibility(View.GONE);
			score = 0;
			playCurrent();
			if(timer != null) {
				timer.start();				
			}
			break;
		}
		case R.id.img_back:{
			finish();
			overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
			break;
		}
		default:
			break;
		}
	}
	
	private void checkAnswer(String ans) {
		try{
			// A second tap within the delay replaces the first tap's task instead of adding one.
			answerHandler.removeCallbacksAndMessages(null);
			// The comparison uses the tapped button's text, so it matches whichever button holds
			// the correct answer's string.
			if(correctAnswer.equals(ans)){
				// During the half-second delay the countdown keeps running; the point is added
				// only when the task runs.
				answerHandler.postDelayed(new Runnable() {
					public void run() {
						score++;
						playCurrent();
						if (timer != null) {
							timer.start();
						}
					}
				}, 500);
			}else {
				// A wrong answer ends the round: after the delay, the timer's finish step is
				// called directly to show the score panel.
				showAd();
				answerHandler.postDelayed(new Runnable() {
					public void run() {
						timer.onFinish();
					}
				}, 500);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	private final class LoadWordsTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			// Runs on a worker thread; the result is the shared list, or null when loading failed
			// and nothing was cached before.
			return loadWords();
		}

		@Override
		protected void onPostExecute(Object result) {
			ArrayList<DetailDTO> details = (ArrayList<DetailDTO>) result;
			super.onPostExecute(details);
			// On a null result the spinner stays and no question starts.
			if (details != null) {
				playCurrent();
				timer.start();
				progressBar.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
		}
		
		private ArrayList<DetailDTO> loadWords() {
			DatabaseAccess access = new DatabaseAccess(QuizActivity.this);
			try {
				access.createDatabase();
				access.openDatabase();
				// The whole list is read with the category argument -1 and stored in the shared
				// static field.
				AppState.details = access.getByCategory(-1);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// The helper is closed whether or not loading succeeded.
				access.helper.close();
			}
			return AppState.details;
		}

	}
	
	public final class QuestionTimer extends CountDownTimer {
		private int[] timeParts;
		public QuestionTimer() {
			// Ten seconds per question, ticking once a second.
			super(10000, 1000);
		}

		@Override
		public void onTick(final long millisUntilFinished) {
			try {
				timeParts = ConnectionUtils.splitTime(millisUntilFinished / 1000);
				// Each part below 10 gets a leading zero, so parts 0 and 7 print as 00:07.
				timeView.setText((timeParts[0]>=10?timeParts[0]:"0"+timeParts[0]) + ":"
						+ (timeParts[1]>=10?timeParts[1]:"0"+timeParts[1]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFinish() {
			timeView.setText("Time's up");
			scoreLayout.setVisibility(View.VISIBLE);
			scoreText.setText("Score: "+score);
			// The high score shown is the stored value before this round is counted: with 7 stored
			// and a score of 9, it reads 7 while 9 is saved.
			highScoreText.setText("High Score "+scoreStore.getHighScore());
			if(scoreStore.getHighScore() < score) {
				scoreStore.editor.putInt("com.learnapp.learnkoreaneng:high_score", score);
				scoreStore.editor.commit();
			}
			// Cancelling matters when onFinish is called directly after a wrong answer, because
			// the countdown is then still running.
			cancel();
		}
	}
}
