// Stand-in for ExoPlayer r1 (release r1.5.3): picks the format of the next chunk.
package com.google.android.exoplayer.chunk;

import com.google.android.exoplayer.upstream.BandwidthMeter;

public interface FormatEvaluator {

    final class AdaptiveEvaluator implements FormatEvaluator {

        public AdaptiveEvaluator(BandwidthMeter bandwidthMeter) {
        }
    }
}
