// Stand-in for ExoPlayer r1 (release r1.5.3): estimates the bandwidth from transfers.
package com.google.android.exoplayer.upstream;

public interface BandwidthMeter extends TransferListener {
}
