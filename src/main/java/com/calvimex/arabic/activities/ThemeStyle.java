/*
 * Two themes, each holding a background and an accent color parsed once from hex strings into ARGB
 * ints when the enum is set up.
 */
package com.calvimex.arabic.activities;

import android.graphics.Color;

public enum ThemeStyle {

    LIGHT("#333E48", "#d62c2c"),
    DARK("#333E48", "#1b2227");

    private int backgroundColor;
    private final int accentColor;

    ThemeStyle(String bgColor, String accentColor) {
        // Color.parseColor throws IllegalArgumentException for a malformed string, which would
        // fail enum initialization.
        this.backgroundColor = Color.parseColor(bgColor);
        this.accentColor = Color.parseColor(accentColor);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getAccentColor() {
        return accentColor;
    }
}
