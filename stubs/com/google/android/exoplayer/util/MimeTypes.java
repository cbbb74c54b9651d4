// Stand-in for ExoPlayer r1 (release r1.5.3): MIME type helpers.
package com.google.android.exoplayer.util;

public final class MimeTypes {

    private MimeTypes() {
    }

    public static boolean isAudio(String mimeType) {
        return mimeType.startsWith("audio/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType.startsWith("video/");
    }
}
