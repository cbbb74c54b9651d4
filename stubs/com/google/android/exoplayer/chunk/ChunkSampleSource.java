// Stand-in for ExoPlayer r1 (release r1.5.3): a sample source over media chunks. No renderer
// builder the app selects uses one, so the stand-in loads nothing.
package com.google.android.exoplayer.chunk;

import android.os.Handler;

import com.google.android.exoplayer.LoadControl;
import com.google.android.exoplayer.SampleSource;

public class ChunkSampleSource implements SampleSource {

    public interface EventListener {
    }

    public ChunkSampleSource(ChunkSource chunkSource, LoadControl loadControl, int bufferSizeContribution,
                             Handler eventHandler, EventListener eventListener, int eventSourceId) {
    }

    @Override
    public SampleSourceReader register() {
        return null;
    }
}
