/*
 * Opens the bundled phrase and grammar databases and reads known rows back through the query
 * methods, checking category counts, Korean text, romanization, audio names, search results, HTML
 * markup and commas in stored text, and that a favourite can be set and then read back. Each test
 * calls createDatabase and then openDatabase on the same chain before any query.
 */
package com.syralio.free.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syralio.free.AppTest;
import com.syralio.free.model.DetailDTO;
import com.syralio.free.model.ExamDTO;
import com.syralio.free.model.GrammarDTO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DataAssetTest extends AppTest {

    @Test
    public void thePhrasesReadBackWithTheirKoreanAndFavourites() {
        DatabaseAccess phrases = new DatabaseAccess(app).createDatabase().openDatabase();
        // Category -1 returns every phrase, spread here over 56 distinct cateId values.
        ArrayList<DetailDTO> all = phrases.getByCategory(-1);
        Set<String> categories = new HashSet<>();
        for (DetailDTO dto : all) categories.add(dto.cateId);
        assertEquals(56, categories.size());

        ArrayList<DetailDTO> love = phrases.getByCategory(5);
        assertEquals(2, love.size());
        assertEquals("I love you.", love.get(0).english);
        assertEquals("사랑해요.", love.get(0).korean);
        assertEquals("saranghaeyo", love.get(0).korean1);
        assertEquals("k11", love.get(0).audio);

        // Three rows match "meet", and the first one returned is checked.
        ArrayList<DetailDTO> found = phrases.searchByEnglish("meet");
        assertEquals(3, found.size());
        assertEquals("만나서 반갑습니다.", found.get(0).korean);

        // Passes only when each test starts from a database with no favourites.
        assertTrue(phrases.getFavorites().isEmpty());
        // setFavorite(1, id) returns true and makes the second phrase of category 5 the first, and
        // only, favourite.
        assertTrue(phrases.setFavorite(1, love.get(1).id));
        assertEquals("보고 싶어요.", phrases.getFavorites().get(0).korean);
        phrases.helper.close();
    }

    @Test
    public void theGrammarReadsBackWithItsKoreanAndCommas() {
        GrammarDatabase grammar = new GrammarDatabase(app).createDatabase().openDatabase();
        // Category names come from a list, while grammar, exams, descriptions and structures are
        // looked up by string ids.
        assertEquals("연결 어미 (Connecting endings)", grammar.getCategories().get(2).getName());
        ArrayList<GrammarDTO> connectives = grammar.getGrammarByCategory("3");
        assertEquals(3, connectives.size());
        assertEquals("-아서/어서 (so, because)", connectives.get(2).getName());
        ArrayList<ExamDTO> exams = grammar.getExams("8");
        assertEquals(2, exams.size());
        // The English example keeps its comma intact.
        assertEquals("한국어는 어렵지만 재미있어요.", exams.get(0).getExam_ko());
        assertEquals("Korean is difficult, but it is fun.", exams.get(0).getExam_en());
        // The description is returned with its HTML tags as stored.
        assertEquals("Says what the speaker <b>wants to do</b>.", grammar.getDescription("6"));
        assertEquals("Verb stem + 고 싶어요", grammar.getStructure("6"));
        assertTrue(grammar.setFavorite(1, "6"));
        // The favourite's id is read back as the string "6".
        assertEquals("6", grammar.getFavorites().get(0).getId());
    }
}
