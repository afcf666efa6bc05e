/*
 * Wraps the app's default SharedPreferences in one shared instance that holds the theme flag, the
 * rating flag and the launcher's open count. Each getter falls back to false or 0 when its key was
 * never written.
 */
package com.selvato.android.calcandconverter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Preferences Singleton Class over the app's default SharedPreferences.
 */
public final class Preferences {

    private static final String KEY_DARK_THEME = "dark_theme";
    private static final String KEY_SHOW_RATING = "show_rating";
    private static final String KEY_APP_OPEN_COUNT = "app_open_count";

    private static Preferences mInstance = null;

    private final SharedPreferences mPrefs;

    private Preferences(Context context) {
        // The application context is kept rather than the caller's, so the process-wide instance
        // does not hold on to an activity.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static Preferences getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Preferences(context);
        }
        return mInstance;
    }

    public boolean isDarkTheme() {
        return mPrefs.getBoolean(KEY_DARK_THEME, false);
    }

    /**
     * True once the user has answered the rate dialog with "Rate now" or "Never".
     */
    public boolean getShowRating() {
        return mPrefs.getBoolean(KEY_SHOW_RATING, false);
    }

    public void setShowRating(boolean showRating) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        mPrefs.edit().putBoolean(KEY_SHOW_RATING, showRating).apply();
    }

    public int getAppOpenCount() {
        return mPrefs.getInt(KEY_APP_OPEN_COUNT, 0);
    }

    public void setAppOpenCount(int count) {
        mPrefs.edit().putInt(KEY_APP_OPEN_COUNT, count).apply();
    }
}
