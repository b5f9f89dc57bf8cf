/*
 * Checks the grammar screens against the copied data file dmgg.dat: the category list, a
 * category's points, a point's description, structure and examples, and the favourites list. Some
 * tests first edit the copy with change, so the rows the screens read are known.
 */
package com.syralio.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.learnapp.learnkorean.R;
import com.syralio.free.AppTest;
import com.syralio.free.database.GrammarDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

public class GrammarTest extends AppTest {

    /**
     * Clicks a freshly built row at that position, passing the position as the id too.
     */
    private static void tapRow(Activity screen, int position) {
        list(screen).performItemClick(row(screen, position), position, position);
    }

    private GrammarActivity category(String id, String title) throws Exception {
        // Grammar screens take bundle_id as a String, not the int that the phrase screens use.
        return open(new Intent(app, GrammarActivity.class).putExtra("bundle_id", id).putExtra("bundle_title", title));
    }

    /** Changes the copied data file as the SQL says. */
    private void change(String sql, Object... values) {
        // createDatabase puts the copy in place first, so the edit lands in the file the screens
        // open later. Flag 0 opens the file for reading and writing.
        new GrammarDatabase(app).createDatabase();
        SQLiteDatabase data = SQLiteDatabase.openDatabase(app.getDatabasePath("dmgg.dat").getPath(), null, 0);
        data.execSQL(sql, values);
        data.close();
    }

    @Test
    public void theCategoriesAreListedAndATapOpensOne() throws Exception {
        GrammarListActivity screen = open(GrammarListActivity.class, "Grammar Phrase");
        // There are three categories. imgView is read as a TextView here and shows the row's
        // number.
        assertEquals(3, list(screen).getAdapter().getCount());
        View first = row(screen, 0);
        assertEquals("1", text(first, R.id.imgView));
        assertEquals("조사 (Particles)", text(first, R.id.tvTitle));

        tapRow(screen, 1);
        Intent next = nextStarted();
        assertEquals(GrammarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("bundle_id"));
        assertEquals("종결 어미 (Sentence endings)", next.getStringExtra("bundle_title"));

        // Offline, the tap on row 1 only shows a toast, and nothing starts.
        offline();
        tapRow(screen, 1);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        screen.findViewById(R.id.imgFav).performClick();
        assertEquals(GrammarFavActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aCategoryListsItsPointsAndATapOpensOne() throws Exception {
        // Grammar row 1 is given category 13 before the screen reads its points.
        change("UPDATE grammar SET category = ? WHERE id = ?", "13", "1");
        GrammarActivity screen = category("3", "연결 어미 (Connecting endings)");
        // Category 3 then lists three points. Row 1 shows number 2 and opens point 8, with the
        // point's name as the title.
        assertEquals(3, list(screen).getAdapter().getCount());
        assertEquals("-지만 (but)", text(row(screen, 1), R.id.tvTitle));
        assertEquals("2", text(row(screen, 1), R.id.imgView));
        tapRow(screen, 1);
        Intent next = nextStarted();
        assertEquals(GrammarDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("bundle_id"));
        assertEquals("-지만 (but)", next.getStringExtra("bundle_title"));
    }

    @Test
    public void aPointShowsItsDescriptionStructureAndExamples() throws Exception {
        // The desc, structure and exam rows keyed 1 are rekeyed to 18 before point 8 opens. desc
        // is quoted because it is an SQL keyword.
        change("UPDATE \"desc\" SET desc_id = ? WHERE desc_id = ?", "18", "1");
        change("UPDATE structure SET struc_id = ? WHERE struc_id = ?", "18", "1");
        change("UPDATE exam SET exam_id = ? WHERE exam_id = ?", "18", "1");
        GrammarDetail detail = open(new Intent(app, GrammarDetail.class).putExtra("bundle_id", "8").putExtra("bundle_title", "-지만 (but)"));
        View screen = detail.getWindow().getDecorView();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scrollView).getVisibility());
        assertEquals("Joins two contrasting clauses: but, although.", text(screen, R.id.desc));
        assertEquals("Verb or adjective stem + 지만", text(screen, R.id.struc));
        // Each example shows the Korean, a line break and the English, with a blank line between
        // pairs. The English shows ", " where the asset holds "# ".
        assertEquals("한국어는 어렵지만 재미있어요.\nKorean is difficult, but it is fun.\n\n비싸지만 좋아요.\nIt is expensive, but good.",
                text(screen, R.id.exam).trim());
    }

    @Test
    public void favouritePointsAreSavedAndListed() throws Exception {
        GrammarFavActivity none = open(GrammarFavActivity.class, "Favorite Grammar");
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty).getVisibility());

        View point = row(category("1", "조사 (Particles)"), 2);
        // The star on row 2 of category 1 turns active, and the favourites screen then lists that
        // one point.
        point.findViewById(R.id.imgFav).performClick();
        assertEquals(R.drawable.ic_favorite_active, icon(point.findViewById(R.id.imgFav)));
        GrammarFavActivity favorites = open(GrammarFavActivity.class, "Favorite Grammar");
        assertEquals(View.GONE, favorites.findViewById(R.id.empty).getVisibility());
        assertEquals(1, list(favorites).getAdapter().getCount());
        assertEquals("을/를 (object)", text(row(favorites, 0), R.id.tvTitle));

        // A second tap, on a freshly built row, removes the favourite again.
        row(category("1", "조사 (Particles)"), 2).findViewById(R.id.imgFav).performClick();
        assertEquals(View.VISIBLE, open(GrammarFavActivity.class, "Favorite Grammar").findViewById(R.id.empty).getVisibility());

        // an emptied data file, whose tables can't be read, shows no favourites
        new FileOutputStream(app.getDatabasePath("dmgg.dat")).close();
        assertEquals(View.VISIBLE, open(GrammarFavActivity.class, "Favorite Grammar").findViewById(R.id.empty).getVisibility());
    }
}
