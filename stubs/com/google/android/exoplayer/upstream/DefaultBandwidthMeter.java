// Stand-in for ExoPlayer r1 (release r1.5.3): the bandwidth meter. The stand-in's data sources
// report no transfers, so it makes no estimate.
package com.google.android.exoplayer.upstream;

import android.os.Handler;

public final class DefaultBandwidthMeter implements BandwidthMeter {

    public interface EventListener {
    }

    public DefaultBandwidthMeter(Handler eventHandler, EventListener eventListener) {
    }
}
