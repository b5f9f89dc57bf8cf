/*
 * Typed access to one private SharedPreferences file whose keys share a fixed prefix. A read falls
 * back to a default when its key is missing: high score 0, database version 1, roman flag true.
 */
package com.syralio.free.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    private final String keyPrefix = "com.learnapp.learnkoreaneng:";
    /**
     * The file name carries the prefix as well, so changing keyPrefix changes both the file and
     * the keys.
     */
    private final String prefsName = keyPrefix + "share_preference";
    private final String highScoreKey = keyPrefix + "high_score";
    private final String dbVersionKey = keyPrefix + "db_version";
    public final String firstRunKey = keyPrefix + "first";
    public final String romanKey = keyPrefix + "roman";

    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;

    public PreferenceStore(Context context) {
        super();
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Every setter reuses this one editor; commit writes synchronously before returning.
        editor = prefs.edit();
    }

    public final int getHighScore() {
        return prefs.getInt(highScoreKey, 0);
    }

    public final int getDbVersion() {
        return prefs.getInt(dbVersionKey, 1);
    }

    public final void setDbVersion(int dbVersion) {
        editor.putInt(dbVersionKey, dbVersion);
        editor.commit();
    }

    public final void setRoman(boolean roman) {
        editor.putBoolean(romanKey, roman);
        editor.commit();
    }

    public final boolean isRoman() {
        return prefs.getBoolean(romanKey, true);
    }
}
