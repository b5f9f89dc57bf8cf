/*
 * Shows one grammar entry: its description, its structure and its example sentences, for the id
 * passed as "bundle_id". onCreate hides the scroll view and starts GrammarDetailLoadTask. Its
 * background step fills the descriptionHtml and structureHtml fields and returns the example list.
 * onPostExecute then renders all three as HTML and reveals the scroll view. The fields written on
 * the worker thread are read only in onPostExecute, which AsyncTask runs after doInBackground has
 * returned.
 */
package com.syralio.free.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syralio.free.database.GrammarDatabase;
import com.syralio.free.model.ExamDTO;
import com.learnapp.learnkorean.R;

import java.util.ArrayList;

public class GrammarDetail extends BaseActivity {
    private String bundleId;
    private TextView descView, structureView, examView;
    private ScrollView scrollView;
    private ProgressBar progressBar;
    private ArrayList<ExamDTO> exams;
    /**
     * HTML strings assigned by loadExams and rendered by onPostExecute.
     */
    private String descriptionHtml = "", structureHtml = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_detail_screen);
        // An exception anywhere in this setup is caught without being printed, and the later
        // steps, including starting the task, are skipped.
        try {
            bundleId = getIntent().getExtras().getString("bundle_id");
            System.out.println("link " + bundleId);

            initToolbar();

            descView = (TextView) findViewById(R.id.desc);
            structureView = (TextView) findViewById(R.id.struc);
            examView = (TextView) findViewById(R.id.exam);
            scrollView = (ScrollView) findViewById(R.id.scrollView);
            // The content stays hidden until onPostExecute has filled all three views, and the
            // progress bar shows in its place meanwhile.
            scrollView.setVisibility(View.GONE);
            initAdsContainer();

            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            new GrammarDetailLoadTask().execute();

        } catch (Exception ex) {

        }
    }

    private final class GrammarDetailLoadTask extends
            AsyncTask<Object, Integer, Object> {

        @Override
        protected final Object doInBackground(Object... params) {
            return loadExams();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // descriptionHtml and structureHtml start empty, so a failed load shows empty texts.
            ArrayList<ExamDTO> exams = (ArrayList<ExamDTO>) result;
            super.onPostExecute(exams);

            // Each occurrence of that literal word is replaced with "no" before the description is
            // parsed as HTML.
            descView.setText(Html.fromHtml(descriptionHtml.replace("không","no")));
            // When the structure text contains that marker, the structure view is hidden, although
            // its text is still set just below.
            if (structureHtml.contains("Ví dụ")) {
                structureView.setVisibility(View.GONE);
            }
            structureView.setText(Html.fromHtml(structureHtml
            ));

            StringBuilder builder = new StringBuilder();
            if (exams != null) {
                for (ExamDTO dto : exams) {
                    // Each example adds the getExam_ko value, a line break, the getExam_en value
                    // and a blank line, so two examples give "k1<br>e1<br><br>k2<br>e2<br><br>".
                    builder.append(dto.getExam_ko() + "<br>" + dto.getExam_en()).append("<br><br>");
                }
            }
            examView.setText(Html.fromHtml(
                    builder.toString()
            ));
            // These run even when the load returned null, so the screen is revealed with whatever
            // text was loaded.
            scrollView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        private ArrayList<ExamDTO> loadExams() {

            GrammarDatabase grammarDatabase = new GrammarDatabase(
                    GrammarDetail.this);
            try {
                grammarDatabase.createDatabase();
                grammarDatabase.openDatabase();
                // The three queries run in this order. An exception stops at the failing query,
                // and the fields after it keep their previous values.
                exams = grammarDatabase.getExams(bundleId);
                descriptionHtml = grammarDatabase.getDescription(bundleId);
                structureHtml = grammarDatabase.getStructure(bundleId);

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                grammarDatabase.helper.close();
            }
            // Returns the field, which is null if getExams failed on this first load.
            return exams;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
