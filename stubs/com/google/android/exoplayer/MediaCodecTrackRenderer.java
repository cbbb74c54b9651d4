// Stand-in for ExoPlayer r1 (release r1.5.3): the base of the decoding renderers. The stand-in
// decodes nothing.
package com.google.android.exoplayer;

public abstract class MediaCodecTrackRenderer extends SampleSourceTrackRenderer {

    public MediaCodecTrackRenderer(SampleSource source) {
        super(source);
    }

    public static class DecoderInitializationException extends Exception {
        public String mimeType;
        public boolean secureDecoderRequired;
        public String decoderName;
    }
}
