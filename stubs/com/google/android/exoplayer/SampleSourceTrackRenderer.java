// Stand-in for ExoPlayer r1 (release r1.5.3): a renderer fed by sample sources. It is ready while
// its sources have data buffered and ended when they have no more; it renders nothing.
package com.google.android.exoplayer;

import java.io.IOException;

public abstract class SampleSourceTrackRenderer extends TrackRenderer {

    private final SampleSource.SampleSourceReader[] sources;
    private boolean ready;

    public SampleSourceTrackRenderer(SampleSource... sources) {
        this.sources = new SampleSource.SampleSourceReader[sources.length];
        for (int i = 0; i < sources.length; i++) {
            this.sources[i] = sources[i].register();
        }
    }

    @Override
    protected boolean doPrepare(long positionUs) {
        boolean prepared = true;
        for (SampleSource.SampleSourceReader source : sources) {
            prepared &= source.prepare(positionUs);
        }
        return prepared;
    }

    @Override
    protected void doSomeWork(long positionUs, long elapsedRealtimeUs) {
        boolean buffered = true;
        for (SampleSource.SampleSourceReader source : sources) {
            // Always asks about track 0 here, whereas ExoPlayer asks about its enabled track.
            buffered &= source.continueBuffering(0, positionUs);
        }
        ready = buffered;
    }

    @Override
    protected boolean isReady() {
        return ready;
    }

    @Override
    protected boolean isEnded() {
        // Ends here once each source is fully buffered, whereas ExoPlayer's decoding renderers end
        // only after outputting the last sample.
        for (SampleSource.SampleSourceReader source : sources) {
            if (source.getBufferedPositionUs() != END_OF_TRACK_US) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void maybeThrowError() throws ExoPlaybackException {
        try {
            for (SampleSource.SampleSourceReader source : sources) {
                source.maybeThrowError();
            }
        } catch (IOException e) {
            throw new ExoPlaybackException(e);
        }
    }

    @Override
    protected void onReleased() {
        for (SampleSource.SampleSourceReader source : sources) {
            source.release();
        }
    }
}
