package com.calvimex.arabic.player;

import com.google.android.exoplayer.drm.MediaDrmCallback;

/**
 * The DRM callback handed to the SmoothStreaming builder.
 */
public class SmoothStreamingDrmCallback implements MediaDrmCallback {
}
