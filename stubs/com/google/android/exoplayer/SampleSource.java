// Stand-in for ExoPlayer r1 (release r1.5.3): a source of media data for the renderers.
package com.google.android.exoplayer;

import java.io.IOException;

public interface SampleSource {

    SampleSourceReader register();

    interface SampleSourceReader {

        void maybeThrowError() throws IOException;

        boolean prepare(long positionUs);

        /**
         * Returns whether data is buffered.
         */
        boolean continueBuffering(int track, long positionUs);

        /**
         * Returns TrackRenderer.END_OF_TRACK_US once the source has no more data.
         */
        long getBufferedPositionUs();

        void release();
    }
}
