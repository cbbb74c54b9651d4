// Stand-in for ExoPlayer r1 (release r1.5.3): hands out the buffers media is loaded into.
package com.google.android.exoplayer.upstream;

public interface Allocator {
    int getIndividualAllocationLength();
}
