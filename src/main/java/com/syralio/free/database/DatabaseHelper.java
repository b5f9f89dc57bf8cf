/*
 * Locates the shared database file and provides the SQLiteOpenHelper through which DatabaseAccess
 * and GrammarDatabase open it. The constructor sets the static databasePath, which databaseExists
 * and both classes' copy and open code read. A DatabaseHelper therefore has to be constructed
 * before those statics are used. The helper itself never creates or changes tables.
 */
package com.syralio.free.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.syralio.free.utils.PreferenceStore;

import java.io.File;

public final class DatabaseHelper extends SQLiteOpenHelper {

    static String dbIdentifier = "DataBaseHelper1";

    static String databasePath = "";
    static String databaseFileName = "dmgg.dat";

    SQLiteDatabase database;
    final Context context;
    PreferenceStore versionPrefs;

    public DatabaseHelper(Context context) {

        // Version 1 with empty onCreate and onUpgrade: opening through the helper only records the
        // version number, and the tables come from the copied asset.
        super(context, databaseFileName, null, 1);

        // SDK_INT is an int compared with 4.2, so this holds from API level 5 up; both branches
        // end in a databases directory with a trailing slash, and callers append the file name to
        // it.
        if (Build.VERSION.SDK_INT >= 4.2)
            databasePath = context.getApplicationInfo().dataDir + "/databases/";
        else
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";

        this.context = context;
        this.versionPrefs = new PreferenceStore(context);
    }

    /**
     * Closes the handle kept in database as well as the helper's own; the field is not cleared, so
     * it still refers to the closed handle afterwards.
     */
    @Override
    public synchronized void close() {

        if (database != null)
            database.close();

        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Checks whether the database file has already been copied.
     *
     * @return true if it exists, false if it doesn't
     */
    static boolean databaseExists() {
        File dbFile = new File(databasePath + databaseFileName);
        return dbFile.exists();
    }
}
