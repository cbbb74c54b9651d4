// Stand-in for ExoPlayer r1 (release r1.5.3): picks the tracks of one stream element type.
package com.google.android.exoplayer.smoothstreaming;

import android.content.Context;

public final class DefaultSmoothStreamingTrackSelector implements SmoothStreamingTrackSelector {

    public DefaultSmoothStreamingTrackSelector(Context context, int streamElementType) {
    }
}
