// Stand-in for ExoPlayer r1 (release r1.5.3): one subtitle cue.
package com.google.android.exoplayer.text;

public class Cue {
}
