/*
 * Drives QuizActivity from the outside: each test opens a fresh quiz, reads the shown word and the
 * four answer buttons, clicks one, and lets time pass with later before checking the score line,
 * the countdown, the end-of-round panel rlScore and the high score kept in PreferenceStore.
 * answer() is the shared probe: it finds the asked phrase in AppState.details, checks the question
 * and its choices, and returns a right or a wrong button to click.
 */
package com.syralio.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.learnapp.learnkorean.R;
import com.syralio.free.AppTest;
import com.syralio.free.model.DetailDTO;
import com.syralio.free.utils.AppState;
import com.syralio.free.utils.PreferenceStore;

import org.junit.Before;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class QuizTest extends AppTest {
    /**
     * The four answer buttons, in the order answer() scans them.
     */
    private static final int[] ANSWERS = {R.id.btnAns1, R.id.btnAns2, R.id.btnAns3, R.id.btnAns4};
    private QuizActivity quiz;

    @Before
    public void start() throws Exception {
        quiz = open(QuizActivity.class, "Quiz");
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** The answer view that holds the shown word's English, checking the question on the way. */
    private View answer(boolean right) {
        // The word view holds the Korean, then the romanization on a second line; word[1] throws
        // ArrayIndexOutOfBoundsException when romanization is hidden, so answer() only works with
        // it shown.
        String[] word = text(R.id.word).split("\n");
        DetailDTO asked = null;
        // The last match wins if two phrases share the Korean text; if none matches, asked stays
        // null and the next line throws NullPointerException.
        for (DetailDTO dto : AppState.details) if (dto.korean.equals(word[0])) asked = dto;
        assertEquals(asked.korean1, word[1]);
        Set<String> choices = new HashSet<>();
        View found = null;
        for (int id : ANSWERS) {
            choices.add(text(id));
            // With right true, found is the button showing the English; with false, it is the last
            // non-matching button in ANSWERS order, e.g. if btnAns2 is right, answer(false)
            // returns btnAns4.
            if (text(id).equals(asked.english) == right) found = quiz.findViewById(id);
        }
        // Four distinct texts means no choice is repeated.
        assertEquals(4, choices.size());
        assertTrue(choices.contains(asked.english));
        return found;
    }

    @Test
    public void aRightAnswerScoresAndMovesOn() {
        assertEquals(112, AppState.details.size());
        String time = text(R.id.tvTime);
        // The countdown may already have ticked once when this runs, so 00:10 and 00:09 both pass;
        // a second later it must read 00:09 or 00:08.
        assertTrue(time, time.matches("00:(10|09)"));
        later(1000);
        assertNotEquals(time, text(R.id.tvTime));
        assertTrue(text(R.id.tvTime).matches("00:0[89]"));
        // No clip has played before the first answer; the player only exists once the next word is
        // asked.
        assertNull(quiz.player);
        answer(true).performClick();
        later(500);
        assertEquals("Score: 1", text(R.id.point));
        // the next word is asked and its clip plays
        assertTrue(quiz.player.isPlaying());
        // Called without a click, answer() just checks that the new question is well formed; the
        // countdown has started again.
        answer(true);
        assertTrue(text(R.id.tvTime).matches("00:(10|09)"));
        assertEquals(View.GONE, quiz.findViewById(R.id.rlScore).getVisibility());
    }

    @Test
    public void aWrongAnswerEndsTheRoundAndANewHighScoreIsKept() {
        answer(true).performClick();
        later(500);
        answer(false).performClick();
        later(500);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.rlScore).getVisibility());
        assertEquals("Score: 1", text(R.id.tvScore));
        // The panel shows the high score from before this round, 0, while the store already holds
        // the new one, 1.
        assertEquals("High Score 0", text(R.id.tvHighScore));
        assertEquals(1, new PreferenceStore(app).getHighScore());

        // Retry hides the panel and resets the score in the same activity.
        quiz.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, quiz.findViewById(R.id.rlScore).getVisibility());
        assertEquals("Score: 0", text(R.id.point));
        // The second round ends at 0, so the stored high score stays 1, and the panel now shows
        // it.
        answer(false).performClick();
        later(500);
        assertEquals("High Score 1", text(R.id.tvHighScore));
        assertEquals(1, new PreferenceStore(app).getHighScore());

        quiz.findViewById(R.id.btnHome).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void whenTheTimeRunsOutTheRoundEnds() {
        // Ten seconds of countdown plus a margin.
        later(10_500);
        assertEquals("Time's up", text(R.id.tvTime));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.rlScore).getVisibility());
        assertEquals("Score: 0", text(R.id.tvScore));
    }

    @Test
    public void withRomanizationHiddenOnlyTheKoreanShows() throws Exception {
        // The preference is set before reopening, so the new activity picks it up.
        new PreferenceStore(app).setRoman(false);
        quiz = open(QuizActivity.class, "Quiz");
        // The text still ends with a newline, but String.split drops trailing empty strings, so
        // only one part remains.
        assertTrue(text(R.id.word).endsWith("\n"));
        assertEquals(1, text(R.id.word).split("\n").length);
    }
}
