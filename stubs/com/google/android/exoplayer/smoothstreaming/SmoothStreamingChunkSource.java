// Stand-in for ExoPlayer r1 (release r1.5.3): the chunk source of a SmoothStreaming stream. The
// stand-in's ChunkSampleSource asks it for no chunks.
package com.google.android.exoplayer.smoothstreaming;

import com.google.android.exoplayer.chunk.ChunkSource;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.util.ManifestFetcher;

public class SmoothStreamingChunkSource implements ChunkSource {

    public SmoothStreamingChunkSource(ManifestFetcher<SmoothStreamingManifest> manifestFetcher,
                                      SmoothStreamingTrackSelector trackSelector, DataSource dataSource,
                                      FormatEvaluator adaptiveFormatEvaluator, long liveEdgeLatencyMs) {
    }
}
