// Stand-in for ExoPlayer r1 (release r1.5.3): a SmoothStreaming manifest; the stand-in keeps only
// its protection element.
package com.google.android.exoplayer.smoothstreaming;

import java.util.UUID;

public class SmoothStreamingManifest {

    public ProtectionElement protectionElement;

    public static final class ProtectionElement {

        public UUID uuid;
    }
}
