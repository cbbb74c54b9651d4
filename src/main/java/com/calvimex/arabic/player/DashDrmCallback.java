package com.calvimex.arabic.player;

import com.google.android.exoplayer.drm.MediaDrmCallback;

/**
 * The DRM callback handed to the DASH builder. This build has no DASH support (DashRendererBuilder
 * reports an error), so the content id and provider are not kept.
 */
public class DashDrmCallback implements MediaDrmCallback {

    public DashDrmCallback(String contentId, String provider) {
    }
}
