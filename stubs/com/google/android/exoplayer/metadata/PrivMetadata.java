// Stand-in for ExoPlayer r1 (release r1.5.3): an ID3 PRIV (private) frame.
package com.google.android.exoplayer.metadata;

public final class PrivMetadata {
    public String owner;
}
