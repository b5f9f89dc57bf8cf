/*
 * Checks the phrase screens: a category's rows with and without romanization, playing one clip,
 * playing the whole list, the volume and slow buttons, opening from a notification, favourites,
 * copying, voice recording and search. Every clip lasts one second on this host, so a wait of 1100
 * ms passes the end of a clip, and a further 1000 ms passes the end of the next one.
 */
package com.syralio.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.learnapp.learnkorean.R;
import com.syralio.free.AppTest;
import com.syralio.free.utils.PreferenceStore;
import com.syralio.free.utils.SlideAnimation;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

public class PhraseTest extends AppTest {

    private DetailScreen category(int id, String title) throws Exception {
        // Phrase screens take bundle_id as an int.
        return open(new Intent(app, DetailScreen.class).putExtra("bundle_id", id).putExtra("bundle_title", title));
    }

    /**
     * Builds the android.resource URI from the clip's numeric raw id, the form the player's source
     * is compared with.
     */
    private static Uri clip(BaseActivity screen, String name) {
        return Uri.parse("android.resource://com.learnapp.learnkorean/raw/"
                + screen.getResources().getIdentifier(name, "raw", screen.getPackageName()));
    }

    @Test
    public void aCategoryListsItsPhrasesWithOrWithoutRomanization() throws Exception {
        DetailScreen screen = category(2, "Greetings");
        assertEquals("Greetings", text(screen.getWindow().getDecorView(), R.id.cateName));
        // Greetings holds two phrases. Row 0 shows the number and English, then the Korean, then
        // the romanization.
        assertEquals(2, screen.listView.getAdapter().getCount());
        View first = row(screen, 0);
        assertEquals("1. Hello", text(first, R.id.tvTitle));
        assertEquals("안녕하세요", text(first, R.id.tvGenres));
        assertEquals("annyeonghaseyo", text(first, R.id.tvGenres1));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvGenres1).getVisibility());

        // The setting is read when a screen opens, so only the newly opened screen hides the
        // romanization.
        new PreferenceStore(app).setRoman(false);
        assertEquals(View.GONE, row(category(2, "Greetings"), 0).findViewById(R.id.tvGenres1).getVisibility());
    }

    @Test
    public void aTapHighlightsTheRowSlidesItsToolsAndPlaysItsClip() throws Exception {
        DetailScreen screen = category(2, "Greetings");
        View second = row(screen, 1);
        // The click selects row 1, starts the SlideAnimation on that row's toolbar and plays its
        // clip, k6.
        screen.listView.performItemClick(second, 1, 1);
        assertEquals(1, screen.adapter.selectedPosition);
        assertTrue(second.findViewById(R.id.toolbar).getAnimation() instanceof SlideAnimation);
        assertTrue(screen.player.isPlaying());
        assertEquals(clip(screen, "k6"), shadowOf(screen.player).getSourceUri());
    }

    @Test
    public void playPlaysTheCurrentPhraseOnce() throws Exception {
        DetailScreen screen = category(2, "Greetings");
        // Play uses the selected row, which is 0 at start, so k5 plays. Past the clip's end, the
        // player is released to null and the icon changes back.
        screen.playButton.performClick();
        assertEquals(R.drawable.ic_pause_footer, icon(screen.playButton));
        assertEquals(clip(screen, "k5"), shadowOf(screen.player).getSourceUri());
        later(1100);
        assertNull(screen.player);
        assertEquals(R.drawable.ic_play_footer, icon(screen.playButton));
    }

    @Test
    public void playAllGoesDownTheListAndWraps() throws Exception {
        DetailScreen screen = category(2, "Greetings");
        // Play all starts at row 0 (k5), moves to row 1 (k6) when that clip ends, and wraps to row
        // 0 after the last row. A second click stops playback and releases the player.
        screen.playAllButton.performClick();
        assertEquals(R.drawable.ic_pause_footer, icon(screen.playAllButton));
        later(1100);
        assertEquals(clip(screen, "k6"), shadowOf(screen.player).getSourceUri());
        assertEquals(1, screen.adapter.selectedPosition);
        later(1000);
        assertEquals(clip(screen, "k5"), shadowOf(screen.player).getSourceUri());
        assertEquals(0, screen.adapter.selectedPosition);
        screen.playAllButton.performClick();
        assertNull(screen.player);
        assertEquals(R.drawable.ic_play_all, icon(screen.playAllButton));
    }

    @Test
    public void volumePlaysAndSlowPlaysAtSevenTenthsThroughTheSoundPool() throws Exception {
        DetailScreen screen = category(2, "Greetings");
        // The icon shows the playing state until the one-second clip ends.
        screen.volumeButton.performClick();
        assertEquals(R.drawable.ic_volume1, icon(screen.volumeButton));
        later(1100);
        assertEquals(R.drawable.ic_volume, icon(screen.volumeButton));

        screen.slowButton.performClick();
        assertEquals(R.drawable.ic_slow1, icon(screen.slowButton));
        // The SoundPool plays only once the clip is loaded, which notifyResourceLoaded reports,
        // and it plays at rate 0.7.
        int clip = screen.getResources().getIdentifier("k5", "raw", screen.getPackageName());
        shadowOf(screen.soundPool).notifyResourceLoaded(clip, true);
        assertEquals(0.7f, shadowOf(screen.soundPool).getResourcePlaybacks(clip).get(0).rate, 0.001f);
        // 1500 ms covers a one-second clip played at 0.7 speed, which takes about 1430 ms.
        later(1500);
        assertEquals(R.drawable.ic_slow, icon(screen.slowButton));
    }

    @Test
    public void fromANotificationThePhraseIsHighlightedUnderItsCategory() throws Exception {
        // No title is given, so the category name comes from bundle_id 2, and bundle_path 6
        // selects the category's second row.
        DetailScreen screen = open(new Intent(app, DetailScreen.class).putExtra("bundle_id", 2).putExtra("bundle_path", 6));
        assertEquals(1, screen.adapter.selectedPosition);
        assertEquals("Greetings", text(screen.getWindow().getDecorView(), R.id.cateName));
    }

    @Test
    public void favouritesAreSavedAndListed() throws Exception {
        FavoriteActivity none = open(FavoriteActivity.class, "Favorite Word/Phares");
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty).getVisibility());

        View love = row(category(5, "I love you"), 0);
        love.findViewById(R.id.imgFav).performClick();
        assertEquals(R.drawable.ic_favorite_active, icon(love.findViewById(R.id.imgFav)));
        // Another screen opens between saving and listing, and the favourite is still there
        // afterwards.
        open(GrammarListActivity.class, "Grammar Phrase");
        FavoriteActivity favorites = open(FavoriteActivity.class, "Favorite Word/Phares");
        assertEquals(View.GONE, favorites.findViewById(R.id.empty).getVisibility());
        assertEquals(1, favorites.listView.getAdapter().getCount());
        assertEquals("사랑해요.", text(row(favorites, 0), R.id.tvGenres));

        // A newly opened screen shows the saved star, and a tap removes the favourite.
        View again = row(category(5, "I love you"), 0);
        assertEquals(R.drawable.ic_favorite_active, icon(again.findViewById(R.id.imgFav)));
        again.findViewById(R.id.imgFav).performClick();
        assertEquals(View.VISIBLE, open(FavoriteActivity.class, "Favorite Word/Phares").findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void copyPutsTheKoreanOnTheClipboard() throws Exception {
        row(category(6, "Thank You"), 0).findViewById(R.id.imgCopy).performClick();
        // Copy puts the Korean text on the clipboard and confirms with a toast.
        assertEquals("감사합니다.", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Copy to clipboard...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceRecordsAndPlaysBackThePhrase() throws Exception {
        DetailScreen screen = category(6, "Thank You");
        screen.voiceButton.performClick();
        RecordActivity record = open(nextStarted());
        assertEquals("감사합니다.", text(record.getWindow().getDecorView(), R.id.tvKorean));
        assertEquals("gamsahamnida", text(record.getWindow().getDecorView(), R.id.tvKorean1));
        assertEquals("Thank you.", text(record.getWindow().getDecorView(), R.id.tvEng));

        View play = record.findViewById(R.id.play);
        play.performClick();
        // Play before any recording only shows a toast, with the text as the app spells it.
        assertEquals("Please record your voice fisrt...", ShadowToast.getTextOfLatestToast());

        View recordButton = record.findViewById(R.id.record);
        recordButton.performClick();
        assertTrue(((AnimationDrawable) record.findViewById(R.id.imgMicro).getBackground()).isRunning());
        // Recording starts the microphone animation and writes to recordPath.
        assertEquals(record.recordPath, shadowOf(record.recorder).getOutputPath());
        assertEquals(R.drawable.ic_pause_footer, icon(recordButton));
        // the device's recorder writes the file
        File file = new File(record.recordPath);
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        // The second tap stops the recording and releases the recorder, which leaves the field
        // null.
        recordButton.performClick();
        assertNull(record.recorder);
        assertEquals(R.drawable.ic_voice, icon(recordButton));

        play.performClick();
        assertTrue(record.player.isPlaying());
        assertEquals(DataSource.toDataSource(record.recordPath), shadowOf(record.player).getDataSource());
        // play again starts the recording afresh and releases the player that was still playing
        MediaPlayer first = record.player;
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(record.player.isPlaying());

        // play while recording ends the recording first
        recordButton.performClick();
        MediaRecorder recorder = record.recorder;
        play.performClick();
        assertNull(record.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals(R.drawable.ic_voice, icon(recordButton));
    }

    @Test
    public void searchListsThePhrasesWhoseEnglishHoldsTheText() throws Exception {
        SearchScreen search = open(SearchScreen.class, "Search");
        EditText field = search.findViewById(R.id.editSearch);
        // An empty field gives a toast and runs no search.
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("Input work or phrase...", ShadowToast.getTextOfLatestToast());

        field.setText("hello");
        // Enter in the field searches just as the button does, and idle lets the results load.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals(1, search.listView.getAdapter().getCount());
        assertEquals("안녕하세요", text(row(search, 0), R.id.tvGenres));

        // a new search starts again at its first phrase
        field.setText("you");
        search.findViewById(R.id.btnSearch).performClick();
        idle();
        // Row 3 of the results for "you" is played to its end, which moves the selection away from
        // 0.
        search.listView.performItemClick(row(search, 3), 3, 3);
        later(1100);
        field.setText("hello");
        search.findViewById(R.id.btnSearch).performClick();
        idle();
        search.playButton.performClick();
        assertEquals(0, search.adapter.selectedPosition);

        field.setText("zebra");
        search.findViewById(R.id.btnSearch).performClick();
        idle();
        // A search with no match shows the empty view.
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
    }
}
