/*
 * Static helpers with no state of their own: network and screen checks, text and time helpers, and
 * intents for the store page, sharing and a pinned shortcut. The intent helpers start activities
 * at once from the context they are given.
 */
package com.syralio.free.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;

import com.syralio.free.activity.MainActivity;
import com.learnapp.learnkorean.R;

/**
 * Device and store helpers shared by the screens, the receiver and the service.
 */
public final class ConnectionUtils {

    /**
     * Whether the device has a connected network.
     */
    public static boolean isConnected(Context context) {
        // getActiveNetworkInfo gives null when there is no default network, and that counts as not
        // connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the screen is large or bigger, from the system configuration.
     */
    public static boolean isTablet() {
        // Masks the size bits out of screenLayout, so LARGE and XLARGE both pass. It reads the
        // system resources, so it needs no context.
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static boolean isEmpty(String text) {
        // Only null and zero length count as empty; a string of spaces is not empty.
        return text == null || text.length() == 0;
    }

    /**
     * Splits seconds into {minutes, seconds}: 75 gives {1, 15}.
     */
    public static int[] splitTime(long seconds) {
        // Division truncates toward zero, so -75 gives {-1, -15}. A minute count beyond the int
        // range wraps in the cast.
        return new int[]{(int) (seconds / 60), (int) (seconds % 60)};
    }

    /**
     * Opens the package's store page: the market: link, or the web page when nothing handles it.
     */
    public static void rateApp(Context context, String packageName) {
        try {
            // When no app handles market: links, startActivity throws ActivityNotFoundException
            // and the web page is tried. A failure there is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Shares the message followed by the app's store link.
     */
    public static void shareApp(Context context, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser lets the user pick the target app each time.
        context.startActivity(Intent.createChooser(intent, "Share App"));
    }

    /**
     * Asks the launcher to pin a home-screen shortcut to MainActivity (Android 8.0 and later).
     */
    public static void addShortcut(Context context) {
        // requestPinShortcut exists only from Android 8.0, so on older devices the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent launch = new Intent(context, MainActivity.class).setAction(Intent.ACTION_MAIN);
            // The shortcut id is "main". The null callback means the app is not told whether the
            // user accepted the pin.
            context.getSystemService(ShortcutManager.class).requestPinShortcut(new ShortcutInfo.Builder(context, "main")
                    .setShortLabel(context.getString(R.string.app_name))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_launcher))
                    .setIntent(launch).build(), null);
        }
    }
}
