// Stand-in for ExoPlayer r1 (release r1.5.3): a sample source over media chunks. The stand-in loads
// no chunks, so its track has no data and ends at once.
package com.google.android.exoplayer.chunk;

import android.os.Handler;

import com.google.android.exoplayer.LoadControl;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;

public class ChunkSampleSource implements SampleSource, SampleSource.SampleSourceReader {

    public interface EventListener {
    }

    public ChunkSampleSource(ChunkSource chunkSource, LoadControl loadControl, int bufferSizeContribution,
                             Handler eventHandler, EventListener eventListener, int eventSourceId) {
    }

    @Override
    public SampleSourceReader register() {
        return this;
    }

    @Override
    public void maybeThrowError() {
    }

    @Override
    public boolean prepare(long positionUs) {
        return true;
    }

    @Override
    public boolean continueBuffering(int track, long positionUs) {
        return false;
    }

    @Override
    public long getBufferedPositionUs() {
        return TrackRenderer.END_OF_TRACK_US;
    }

    @Override
    public void release() {
    }
}
