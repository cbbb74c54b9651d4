/*
 * Saves a light or dark choice to AppController.theme and to the private "theme" preferences, and
 * reads it back as a ThemeStyle by its enum name.
 */
package com.calvimex.arabic.theme;

import android.app.Activity;
import android.content.Context;

import com.calvimex.arabic.activities.ThemeStyle;
import com.calvimex.arabic.application.AppController;

/**
 * Stores the user's theme choice; util.ActivityUtils.applyTheme applies it when a screen starts.
 */
public class ThemeSetter {
    private static final String PREFS_NAME = "theme";
    private static final String KEY_THEME = "theme";

    private final Activity activity;

    public ThemeSetter(Activity activity) {
        this.activity = activity;
    }

    public void setDarkTheme() {
        save(ThemeStyle.DARK);
    }

    public void setLightTheme() {
        save(ThemeStyle.LIGHT);
    }

    private void save(ThemeStyle style) {
        AppController.theme = style;
        // commit writes synchronously, so the stored name is persisted before save returns; the
        // in-memory field is already set before this.
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_THEME, style.name()).commit();
    }

    /**
     * The stored choice, LIGHT when none is stored.
     */
    public static ThemeStyle getSavedTheme(Context context) {
        String name = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_THEME, ThemeStyle.LIGHT.name());
        // valueOf throws IllegalArgumentException if the stored string names no ThemeStyle
        // constant.
        return ThemeStyle.valueOf(name);
    }
}
