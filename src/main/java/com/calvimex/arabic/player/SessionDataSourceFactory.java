package com.calvimex.arabic.player;

import com.google.android.exoplayer.drm.MediaDrmCallback;

/**
 * The DRM callback handed to the DASH builder, for one content id and provider.
 */
public class SessionDataSourceFactory implements MediaDrmCallback {

    private final String contentId;
    private final String provider;

    public SessionDataSourceFactory(String contentId, String provider) {
        this.contentId = contentId;
        this.provider = provider;
    }
}
