package com.calvimex.arabic.player.smooth;

import android.content.Context;

import com.google.android.exoplayer.drm.MediaDrmCallback;

/**
 * A {@link ExoMediaPlayer.RendererBuilder} for DASH. This build has no DASH support: preparing
 * reports an error to the player.
 */
public class DashRendererBuilder implements ExoMediaPlayer.RendererBuilder {

    private final String url;

    public DashRendererBuilder(Context context, String userAgent, String url, MediaDrmCallback drmCallback) {
        this.url = url;
    }

    @Override
    public void prepare(ExoMediaPlayer player) {
        player.onRenderersError(new UnsupportedOperationException("DASH is not supported: " + url));
    }

    @Override
    public void release() {
    }
}
