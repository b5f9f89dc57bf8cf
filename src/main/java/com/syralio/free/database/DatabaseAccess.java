/*
 * Gives read access to the korean table of an SQLite file shipped in the app's assets, and lets
 * callers update its favorite flags. createDatabase copies the asset into place when no copy
 * exists or the stored version is not 3, and openDatabase then sets the database field. Callers
 * must call both, in that order, before any query, because the query methods use that field
 * without a null check. Each query turns rows into DetailDTO objects, decrypting the korean column
 * with a cipher whose key is built in the constructor.
 */
package com.syralio.free.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.syralio.free.model.DetailDTO;
import com.syralio.free.utils.DesCipher;
import com.syralio.free.utils.ScrambledString;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class DatabaseAccess {

    /**
     * Public so callers can close the database through it, as SearchScreen does in its finally
     * block.
     */
    public DatabaseHelper helper;

    private SQLiteDatabase database;
    private final Context context;
    /**
     * Stays null if building the key or the cipher throws in the constructor; each row's decrypt
     * call below is wrapped, so such failures are caught per row.
     */
    private DesCipher decrypter;

    public DatabaseAccess(Context context) {

        this.context = context;
        this.helper = new DatabaseHelper(this.context);

        try {
            // Any exception while building the key or the cipher is only logged, leaving decrypter
            // null.
            ScrambledString scrambledString = new ScrambledString(new long[]{78936074265516034L,
                    -6961002041073811898L, -7755289179866201584L, 1923528563958638632L});
            String key = scrambledString.toString();
            decrypter = new DesCipher(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final DatabaseAccess createDatabase() throws SQLException {

        // If the delete fails, only a warning is logged; the existence check below still finds the
        // file, so the old copy stays in use and the stored version is left unchanged.
        if (DatabaseHelper.databaseExists()) {
            // delete an outdated copy so that it is copied again below
            if (3 != this.helper.versionPrefs.getDbVersion()) {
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
            // Opening and closing through the helper first makes SQLite create the databases
            // directory and an empty file, which this copy then overwrites.
            String outFileName = DatabaseHelper.databasePath + DatabaseHelper.databaseFileName;
            // Both streams are closed on every path, a failed copy included.
            try (InputStream myInput = this.helper.context.getAssets().open(DatabaseHelper.databaseFileName);
                 OutputStream myOutput = new FileOutputStream(outFileName)) {
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the stream, which ends the loop; a 2500-byte asset
                // is written as 1024, 1024 and 452 bytes.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
                myOutput.close();
                myInput.close();

                // The version is stored only after the whole asset has been written; an
                // IOException becomes an Error, which catch (Exception) blocks in callers do not
                // catch.
                this.helper.versionPrefs.setDbVersion(3);

            } catch (IOException ex) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
        return this;
    }

    public final DatabaseAccess openDatabase() throws SQLException {

        try {
            String path = DatabaseHelper.databasePath + DatabaseHelper.databaseFileName;
            // The file is first opened directly, then helper.close closes both that handle and the
            // helper's own one, and getReadableDatabase reopens it; that last handle is the one
            // every query uses.
            helper.database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY);
            // close the database
            this.helper.close();
            this.database = helper.getReadableDatabase();

        } catch (SQLException sqle) {
            throw sqle;
        }
        return this;
    }

    /**
     * A catId of -1 returns every row, and any other value filters on cateId: 5 gives SELECT *
     * FROM korean where cateId=5.
     */
    public final ArrayList<DetailDTO> getByCategory(int catId) {

        ArrayList<DetailDTO> arrayList = new ArrayList<>();

        try {
            String command = "SELECT * FROM korean";
            if (catId != -1)
                command = command.concat(" where cateId=" + catId);

            Cursor cursor = this.database.rawQuery(command, null);

            // moveToFirst is false for an empty result, so no matching rows gives an empty list,
            // never null.
            if (cursor.moveToFirst()) {
                do {
                    DetailDTO dto = new DetailDTO();
                    dto.id = cursor.getInt(cursor.getColumnIndex("id"));
                    dto.cateId = cursor.getString(cursor.getColumnIndex("cateId"));
                    // A row whose korean value cannot be decrypted is still added, with korean
                    // left unset.
                    try {
                        dto.korean = decrypter.decrypt(cursor.getString(cursor.getColumnIndex("korean")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dto.korean1 = cursor.getString(cursor.getColumnIndex("korean1"));
                    dto.english = cursor.getString(cursor.getColumnIndex("english"));
                    dto.favorite = cursor.getInt(cursor.getColumnIndex("favorite"));
                    dto.audio = cursor.getString(cursor.getColumnIndex("audio"));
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
     * A null text returns every row; otherwise the text is bound wrapped in %, so it matches
     * anywhere in english: eat becomes %eat% and also finds great. SQLite's LIKE ignores case for
     * ASCII letters, and any % or _ in the input also acts as a wildcard.
     */
    public final ArrayList<DetailDTO> searchByEnglish(String textSearch) {

        ArrayList<DetailDTO> arrayList = new ArrayList<>();

        try {
            String command = "SELECT * FROM korean";
            String[] args = null;
            if (textSearch != null) {
                command = command.concat(" where english like ?");
                args = new String[]{"%" + textSearch + "%"};
            }

            Cursor cursor = this.database.rawQuery(command, args);

            if (cursor.moveToFirst()) {
                do {
                    DetailDTO dto = new DetailDTO();
                    dto.id = cursor.getInt(cursor.getColumnIndex("id"));
                    dto.cateId = cursor.getString(cursor.getColumnIndex("cateId"));
                    try {
                        dto.korean = decrypter.decrypt(cursor.getString(cursor.getColumnIndex("korean")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dto.korean1 = cursor.getString(cursor.getColumnIndex("korean1"));
                    dto.english = cursor.getString(cursor.getColumnIndex("english"));
                    dto.favorite = cursor.getInt(cursor.getColumnIndex("favorite"));
                    dto.audio = cursor.getString(cursor.getColumnIndex("audio"));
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
     * Only rows whose favorite value is exactly 1 are returned, which is the value callers pass to
     * setFavorite to mark one.
     */
    public final ArrayList<DetailDTO> getFavorites() {

        ArrayList<DetailDTO> arrayList = new ArrayList<>();

        try {
            Cursor cursor = this.database.rawQuery("SELECT * FROM korean where favorite=1", null);

            if (cursor.moveToFirst()) {
                do {
                    DetailDTO dto = new DetailDTO();
                    dto.id = cursor.getInt(cursor.getColumnIndex("id"));
                    dto.cateId = cursor.getString(cursor.getColumnIndex("cateId"));
                    try {
                        dto.korean = decrypter.decrypt(cursor.getString(cursor.getColumnIndex("korean")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dto.korean1 = cursor.getString(cursor.getColumnIndex("korean1"));
                    dto.english = cursor.getString(cursor.getColumnIndex("english"));
                    dto.favorite = cursor.getInt(cursor.getColumnIndex("favorite"));
                    dto.audio = cursor.getString(cursor.getColumnIndex("audio"));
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
     * Both values are ints placed directly into the SQL text. The result is false only when
     * execSQL throws, so an id that matches no row still returns true.
     */
    public final boolean setFavorite(int fav, int id) {

        boolean result = true;
        String sql = "UPDATE " + "korean" + " SET " + "favorite" + "=" + fav + " WHERE " + "id" + "=" + id;
        try {
            this.database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
