package com.calvimex.arabic.util;

import android.app.Activity;

import com.calvimex.arabic.R;
import com.calvimex.arabic.activities.ThemeStyle;
import com.calvimex.arabic.application.AppController;
import com.calvimex.arabic.theme.ThemeSetter;

public class ActivityUtils {

    /**
     * Must run before super.onCreate so the layout is inflated with the stored theme.
     */
    public static void applyTheme(Activity activity) {
        AppController.theme = ThemeSetter.getSavedTheme(activity);
        activity.setTheme(AppController.theme == ThemeStyle.DARK ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
    }
}
