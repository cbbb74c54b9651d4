// Stand-in for ExoPlayer r1 (release r1.5.3): the load control over one allocator.
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.Allocator;

public final class DefaultLoadControl implements LoadControl {

    public DefaultLoadControl(Allocator allocator) {
    }
}
