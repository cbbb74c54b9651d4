// Stand-in for ExoPlayer r1 (release r1.5.3): an ID3 TXXX (user text) frame.
package com.google.android.exoplayer.metadata;

public final class TxxxMetadata {
    public String description;
    public String value;
}
