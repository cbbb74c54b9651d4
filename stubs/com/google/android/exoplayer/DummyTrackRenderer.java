// Stand-in for ExoPlayer r1 (release r1.5.3): a renderer for an empty slot, prepared and ended at
// once.
package com.google.android.exoplayer;

public final class DummyTrackRenderer extends TrackRenderer {

    @Override
    protected boolean doPrepare(long positionUs) {
        return true;
    }

    @Override
    protected void doSomeWork(long positionUs, long elapsedRealtimeUs) {
    }

    @Override
    protected boolean isReady() {
        return true;
    }

    @Override
    protected boolean isEnded() {
        return true;
    }
}
