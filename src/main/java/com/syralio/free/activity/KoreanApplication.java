package com.syralio.free.activity;

import android.app.Application;

import com.syralio.free.utils.ConnectionUtils;
import com.syralio.free.utils.PreferenceStore;

public class KoreanApplication extends Application {

    public void onCreate() {
        super.onCreate();
        PreferenceStore prefs = new PreferenceStore(this);
        // The flag defaults to true, so the shortcut is added only on the first launch. The flag
        // is committed before addShortcut runs.
        if (prefs.prefs.getBoolean("com.learnapp.learnkoreaneng:first", true)) {
            prefs.editor.putBoolean("com.learnapp.learnkoreaneng:first", false);
            prefs.editor.commit();
            ConnectionUtils.addShortcut(this);
        }
    }
}
