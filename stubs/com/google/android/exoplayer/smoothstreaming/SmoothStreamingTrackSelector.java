// Stand-in for ExoPlayer r1 (release r1.5.3): picks the tracks of a SmoothStreaming manifest.
package com.google.android.exoplayer.smoothstreaming;

public interface SmoothStreamingTrackSelector {
}
