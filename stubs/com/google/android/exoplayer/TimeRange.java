// Stand-in for ExoPlayer r1 (release r1.5.3): a range of available media time.
package com.google.android.exoplayer;

public interface TimeRange {
}
