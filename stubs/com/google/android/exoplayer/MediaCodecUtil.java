// Stand-in for ExoPlayer r1 (release r1.5.3): decoder queries. The stand-in queries no decoder.
package com.google.android.exoplayer;

public final class MediaCodecUtil {

    private MediaCodecUtil() {
    }

    public static class DecoderQueryException extends Exception {
    }
}
