package com.calvimex.arabic.media;

import android.net.Uri;

import java.io.File;

/**
 * What the player needs to open one piece of content. type is the renderer type (0 DASH,
 * 1 SmoothStreaming, 2 extractor, 3 file). A plain file path becomes a file uri; a url is kept.
 */
public class StreamUrlBuilder {
    public final String uri;
    public final String contentId;
    public final int contentType;
    /**
     * The DRM provider; none of the app's content has one.
     */
    public final String provider = null;

    public StreamUrlBuilder(String name, String uri, int type) {
        this.uri = uri != null && uri.startsWith("/") ? Uri.fromFile(new File(uri)).toString() : uri;
        this.contentId = name;
        this.contentType = type;
    }
}
