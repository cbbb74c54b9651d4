package com.calvimex.arabic.enums;

/**
 * The home screen's start tab: the stations of the first category, or the category grid.
 */
public enum ListMode {
    STATIONS,
    CATEGORIES
}
