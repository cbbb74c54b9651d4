// Stand-in for ExoPlayer r1 (release r1.5.3): picks the tracks of one stream element type.
package com.google.android.exoplayer.smoothstreaming;

import android.content.Context;

public final class DefaultSmoothStreamingTrackSelector implements SmoothStreamingTrackSelector {

    private final int streamElementType;

    public DefaultSmoothStreamingTrackSelector(Context context, int streamElementType) {
        this.streamElementType = streamElementType;
    }
}
