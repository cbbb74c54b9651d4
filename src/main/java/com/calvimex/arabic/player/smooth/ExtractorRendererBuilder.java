package com.calvimex.arabic.player.smooth;

import android.content.Context;
import android.net.Uri;

/**
 * A {@link ExoMediaPlayer.RendererBuilder} for a plain media stream given by its URL.
 */
public class ExtractorRendererBuilder extends FileRendererBuilder {

    public ExtractorRendererBuilder(Context context, String userAgent, String url) {
        super(context, userAgent, Uri.parse(url));
    }
}
