// Stand-in for ExoPlayer r1 (release r1.5.3): thrown when a DRM scheme cannot be used.
package com.google.android.exoplayer.drm;

public final class UnsupportedDrmException extends Exception {

    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }
}
