/*
 * Adds or clears the window's FLAG_FULLSCREEN to hide or show the status bar.
 */
package com.calvimex.arabic.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityUtils {

    /**
     * Hides the status bar; may be called before setContentView.
     */
    public static void enterFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void exitFullScreen(Activity activity) {
        // Clearing the flag when it was never added changes nothing.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
