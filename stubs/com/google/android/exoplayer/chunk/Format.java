// Stand-in for ExoPlayer r1 (release r1.5.3): the format of a chunk of media.
package com.google.android.exoplayer.chunk;

public class Format {
}
