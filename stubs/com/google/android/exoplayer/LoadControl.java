// Stand-in for ExoPlayer r1 (release r1.5.3): controls how much the sample sources buffer.
package com.google.android.exoplayer;

public interface LoadControl {
}
