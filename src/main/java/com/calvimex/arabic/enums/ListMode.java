package com.calvimex.arabic.enums;

/**
 * The home screen's start tab: the stations of the first category.
 */
public enum ListMode {
    STATIONS
}
