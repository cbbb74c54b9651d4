/*
 * Builds the renderers for a media stream or file at a Uri synchronously within prepare. It calls
 * the player's onRenderers before returning, so release has no build to cancel. The bandwidth
 * meter and both renderers report to the player through its main-thread handler. The text and
 * metadata slots are passed as null, and ExoMediaPlayer fills them. ExtractorRendererBuilder
 * reuses this path by parsing a URL into the Uri.
 */
package com.calvimex.arabic.player.smooth;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

/**
 * A {@link ExoMediaPlayer.RendererBuilder} for a plain media stream or file at a Uri: one
 * ExtractorSampleSource feeds the video and audio renderers.
 */
public class FileRendererBuilder implements ExoMediaPlayer.RendererBuilder {

    /**
     * Together with BUFFER_SEGMENT_COUNT this gives the sample source a total buffer of 64 KiB ×
     * 256 = 16 MiB (16777216 bytes), allocated in 64 KiB segments.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 256;

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public FileRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void prepare(ExoMediaPlayer player) {
        Handler mainHandler = player.getMainHandler();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(mainHandler, player);
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri,
                new DefaultUriDataSource(context, bandwidthMeter, userAgent),
                new DefaultAllocator(BUFFER_SEGMENT_SIZE), BUFFER_SEGMENT_COUNT * BUFFER_SEGMENT_SIZE);
        // Uses scale-to-fit, a 5000 ms joining time and no DRM session manager. With the true
        // flag, clear samples may play without keys. onDroppedFrames fires after every 50 dropped
        // frames.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, sampleSource,
                MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000L, null, true, mainHandler, player, 50);
        // Reads from the same sample source as the video renderer, so both tracks come from one
        // extraction of the Uri.
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                null, true, mainHandler, player, AudioCapabilities.getCapabilities(context));
        // Array order must match ExoMediaPlayer's slots: 0 video, 1 audio, then null for text and
        // metadata.
        player.onRenderers(new TrackRenderer[]{videoRenderer, audioRenderer, null, null}, bandwidthMeter);
    }

    @Override
    public void release() {
        // The renderers are built at once in prepare, so there is nothing to cancel.
    }
}
