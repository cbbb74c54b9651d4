// Stand-in for ExoPlayer r1 (release r1.5.3): hears of a data source's transfers. The stand-in's
// data sources report none.
package com.google.android.exoplayer.upstream;

public interface TransferListener {
}
