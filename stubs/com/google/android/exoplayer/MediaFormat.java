// Stand-in for ExoPlayer r1 (release r1.5.3): the format of one track.
package com.google.android.exoplayer;

public final class MediaFormat {

    public String trackId;
    public String mimeType;
    public int bitrate;
    public boolean adaptive;
    public int width;
    public int height;
    public int channelCount;
    public int sampleRate;
    public String language;
}
