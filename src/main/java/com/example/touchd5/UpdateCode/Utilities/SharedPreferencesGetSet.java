/*
 * Wraps one private preferences file named "touchd5". Each getter reads one key and supplies a
 * default. Each setter writes one fixed value with apply, which updates memory at once and writes
 * to disk in the background. Instances hold no state, so callers create a new one for each call.
 */
package com.example.touchd5.UpdateCode.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes the app's settings in one SharedPreferences file. */
public class SharedPreferencesGetSet {
    /**
     * The tests write these same file and key names directly, so renaming any of them breaks both
     * the app and the tests.
     */
    private static final String PREFERENCES = "touchd5";
    private static final String PASSWORD = "password";
    private static final String FLOATING_BTN_FUNCTIONALITY = "floatingBtnFunctionality";
    private static final String FLOATING_LAYOUT_SHOWN = "floatingLayoutShown";
    private static final String TOUCH_BLOCKING_PAUSED = "touchBlockingPaused";

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getPasswordSP(Context context) {
        // Returns null when no PIN has been stored.
        return preferences(context).getString(PASSWORD, null);
    }

    /** "yes" is floating-button mode; anything else is notification mode. */
    public String getFloatingBtnFunctionalitySP(Context context) {
        // With nothing stored, the default "no" selects notification mode.
        return preferences(context).getString(FLOATING_BTN_FUNCTIONALITY, "no");
    }

    public boolean getFloatingLayoutShownSP(Context context) {
        return preferences(context).getBoolean(FLOATING_LAYOUT_SHOWN, false);
    }

    public void unSetFloatingLayoutShownSP(Context context) {
        preferences(context).edit().putBoolean(FLOATING_LAYOUT_SHOWN, false).apply();
    }

    public void setTouchBlockingPausedSP(Context context) {
        preferences(context).edit().putBoolean(TOUCH_BLOCKING_PAUSED, true).apply();
    }
}
