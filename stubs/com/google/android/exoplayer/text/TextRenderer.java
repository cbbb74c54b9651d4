// Stand-in for ExoPlayer r1 (release r1.5.3): receives the subtitle cues of a text track. The
// stand-in decodes no cues.
package com.google.android.exoplayer.text;

public interface TextRenderer {
}
