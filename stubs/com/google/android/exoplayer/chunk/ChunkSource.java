// Stand-in for ExoPlayer r1 (release r1.5.3): a source of media chunks.
package com.google.android.exoplayer.chunk;

public interface ChunkSource {
}
