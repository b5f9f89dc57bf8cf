/*
 * Reads grammar categories, grammar entries, examples, descriptions and structures from the same
 * asset database file that DatabaseAccess uses, and updates grammar favorites. Like
 * DatabaseAccess, it needs createDatabase and then openDatabase before any query, because the
 * query methods use the database field without a null check. Text columns are decrypted with a
 * cipher whose key is built in the constructor, and every "# " in the decrypted text is replaced
 * by ", ".
 */
package com.syralio.free.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syralio.free.model.ExamDTO;
import com.syralio.free.model.GrammarCateDTO;
import com.syralio.free.model.GrammarDTO;
import com.syralio.free.utils.DesCipher;
import com.syralio.free.utils.ScrambledString;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class GrammarDatabase {

    public DatabaseHelper helper;

    private SQLiteDatabase database;
    private Context context;
    /**
     * Stays null if the constructor fails to build the cipher. Decrypt calls here are not wrapped
     * row by row, so such a failure ends the whole query method and no list is returned.
     */
    private DesCipher decrypter;

    public GrammarDatabase(Context context) {

        this.context = context;
        this.helper = new DatabaseHelper(this.context);

        try {
            // Any exception while building the key or the cipher is only logged, leaving decrypter
            // null.
            ScrambledString scrambledString = new ScrambledString(new long[]{2896345606483279887L,
                    -2732106297664887646L, 9214452479061931722L, -1483098152752252672L});
            String key = scrambledString.toString();
            decrypter = new DesCipher(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final GrammarDatabase createDatabase() throws SQLException {

        // The file and its version are shared with DatabaseAccess, so both expect version 3. A stored
        // version other than 3 causes the file to be deleted and copied again.
        if (DatabaseHelper.databaseExists()) {
            // delete an outdated copy so that it is copied again below
            if (3 != this.helper.versionPrefs.getDbVersion()) {
                // If deletion fails only a warning is logged, and the existence check below then
                // skips the copy, so the old file stays in use.
                boolean deleted = this.helper.context.getDatabasePath(DatabaseHelper.databaseFileName).delete();
                if (!deleted) {
                    Log.w(DatabaseHelper.dbIdentifier, "Unable to update database");
                }
            }
        }
        if (!DatabaseHelper.databaseExists()) {
            // create database and open database
            this.helper.getReadableDatabase();
            // close database
            this.helper.close();
            // The helper open and close just above makes SQLite create the databases directory and
            // an empty file, which this copy overwrites.
            String outFileName = DatabaseHelper.databasePath + DatabaseHelper.databaseFileName;
            // Both streams are closed on every path, a failed copy included.
            try (InputStream myInput = this.helper.context.getAssets().open(DatabaseHelper.databaseFileName);
                 OutputStream myOutput = new FileOutputStream(outFileName)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
                myOutput.close();
                myInput.close();

                // Stored only after the full copy; an IOException becomes an Error, which catch
                // (Exception) blocks in callers do not catch.
                this.helper.versionPrefs.setDbVersion(3);

            } catch (IOException ex) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
        return this;
    }

    public final GrammarDatabase openDatabase() throws SQLException {

        try {
            String path = DatabaseHelper.databasePath + DatabaseHelper.databaseFileName;
            // Same open sequence as DatabaseAccess: open directly, close both handles, then reopen
            // through the helper for the queries.
            this.helper.database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY);
            // close the database
            this.helper.close();
            this.database = helper.getReadableDatabase();

        } catch (SQLException sqle) {
            throw sqle;
        }
        return this;
    }

    public final ArrayList<GrammarCateDTO> getCategories() {

        ArrayList<GrammarCateDTO> arrayList = new ArrayList<>();

        try {
            Cursor cursor = this.database.rawQuery("SELECT * FROM category", null);

            if (cursor.moveToFirst()) {
                do {
                    GrammarCateDTO dto = new GrammarCateDTO();
                    dto.setId(cursor.getString(cursor.getColumnIndex("cate_id")));
                    // String.replace changes every occurrence, so a decrypted name such as A# B# C
                    // becomes A, B, C.
                    dto.setName(decrypter.decrypt(cursor.getString(cursor.getColumnIndex("name"))).replace("# ", ", "));
                    arrayList.add(dto);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqle) {
            throw sqle;
        }
        return arrayList;
    }

    /**
     * Only the name is decrypted; type, category and level are stored as plain text and read as
     * they are.
     */
    public final ArrayList<GrammarDTO> getGrammarByCategory(String searchText) {

        ArrayList<GrammarDTO> arrayList = new ArrayList<>();

        try {
            // The whole id must match: an argument of "1" does not return categories "10" or "21".
            String command = "SELECT * FROM grammar where category = ?";

            Cursor cursor = this.database.rawQuery(command, new String[]{searchText});

            if (cursor.moveToFirst()) {
                do {
                    GrammarDTO dto = new GrammarDTO();
                    dto.setId(cursor.getString(cursor.getColumnIndex("id")));
                    dto.setName(decrypter.decrypt(cursor.getString(cursor.getColumnIndex("name"))).replace("# ", ", "));
                    dto.setType(cursor.getString(cursor.getColumnIndex("type")));
                    dto.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    dto.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                    dto.setFavorite(cursor.getInt(cursor.getColumnIndex("favorite")));
                    arrayList.add(dto);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqle) {
            throw sqle;
        }
        return arrayList;
    }

    public final ArrayList<ExamDTO> getExams(String searchText) {

        ArrayList<ExamDTO> arrayList = new ArrayList<>();

        try {
            // The same whole-id matching applies to exam_id.
            String command = "SELECT * FROM exam where exam_id = ?";

            Cursor cursor = this.database.rawQuery(command, new String[]{searchText});

            if (cursor.moveToFirst()) {
                do {
                    ExamDTO dto = new ExamDTO();
                    dto.setId(cursor.getString(cursor.getColumnIndex("exam_id")));
                    dto.setExam_ko(decrypter.decrypt(cursor.getString(cursor.getColumnIndex("exam_ko"))).replace("# ", ", "));
                    // Unlike exam_ko, exam_en is read without decryption, but both get the same "#
                    // " to ", " replacement.
                    dto.setExam_en(cursor.getString(cursor.getColumnIndex("exam_en")).replace("# ", ", "));
                    arrayList.add(dto);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqle) {
            throw sqle;
        }
        return arrayList;
    }

    public final String getDescription(String searchText) {

        String description = "";
        try {
            String command = "SELECT * FROM desc where desc_id = ?";
            Cursor cursor = this.database.rawQuery(command, new String[]{searchText});
            // Only the first row with that id is used. It returns "" when nothing matches.
            if (cursor.moveToFirst())
                description = decrypter.decrypt(cursor.getString(cursor.getColumnIndex("name"))).replace("# ", ", ");
            cursor.close();
        } catch (SQLException sqle) {
            throw sqle;
        }
        return description;
    }

    /**
     * The same first-row lookup as getDescription, run against the structure table; it returns ""
     * when no row matches.
     */
    public final String getStructure(String searchText) {

        String structure = "";
        try {
            String command = "SELECT * FROM structure where struc_id = ?";
            Cursor cursor = this.database.rawQuery(command, new String[]{searchText});
            if (cursor.moveToFirst())
                structure = decrypter.decrypt(cursor.getString(cursor.getColumnIndex("name"))).replace("# ", ", ");
            cursor.close();
        } catch (SQLException sqle) {
            throw sqle;
        }
        return structure;
    }

    /**
     * Only rows whose favorite value is exactly 1 count as favorites.
     */
    public final ArrayList<GrammarDTO> getFavorites() {

        ArrayList<GrammarDTO> arrayList = new ArrayList<>();

        try {
            Cursor cursor = this.database.rawQuery("SELECT * FROM grammar where favorite=1", null);

            if (cursor.moveToFirst()) {
                do {
                    GrammarDTO dto = new GrammarDTO();
                    dto.setId(cursor.getString(cursor.getColumnIndex("id")));
                    dto.setName(decrypter.decrypt(cursor.getString(cursor.getColumnIndex("name"))).replace("# ", ", "));
                    dto.setType(cursor.getString(cursor.getColumnIndex("type")));
                    dto.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    dto.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                    dto.setFavorite(cursor.getInt(cursor.getColumnIndex("favorite")));
                    arrayList.add(dto);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (SQLException sqle) {
            throw sqle;
        }
        return arrayList;
    }

    /**
     * favorite is an int placed into the SQL text, while id is passed as a bound argument. false
     * means execSQL threw, and an id that matches no row still returns true.
     */
    public final boolean setFavorite(int favorite, String id) {

        boolean result = true;
        String sql = "UPDATE grammar SET favorite=" + favorite + " WHERE id=?";
        try {
            this.database.execSQL(sql, new Object[]{id});
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
