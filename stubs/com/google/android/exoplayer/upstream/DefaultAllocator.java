// Stand-in for ExoPlayer r1 (release r1.5.3): an allocator of buffers of one size.
package com.google.android.exoplayer.upstream;

public final class DefaultAllocator implements Allocator {

    private final int individualAllocationSize;

    public DefaultAllocator(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }

    @Override
    public int getIndividualAllocationLength() {
        return individualAllocationSize;
    }
}
