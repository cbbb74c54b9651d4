// Stand-in for ExoPlayer r1 (release r1.5.3): an ID3 GEOB (encapsulated object) frame.
package com.google.android.exoplayer.metadata;

public final class GeobMetadata {
    public String mimeType;
    public String filename;
    public String description;
}
