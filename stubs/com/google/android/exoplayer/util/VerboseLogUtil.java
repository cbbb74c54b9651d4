// Stand-in for ExoPlayer r1 (release r1.5.3): the switch for verbose logging.
package com.google.android.exoplayer.util;

public final class VerboseLogUtil {

    private static volatile boolean enableAllTags;

    private VerboseLogUtil() {
    }

    public static void setEnableAllTags(boolean enable) {
        enableAllTags = enable;
    }

    public static boolean areAllTagsEnabled() {
        return enableAllTags;
    }
}
