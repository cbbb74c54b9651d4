/*
 * Builds SmoothStreaming renderers for ExoMediaPlayer. prepare creates a ManifestFetchListener
 * that loads the manifest once, with callbacks on the player's main looper. When the manifest
 * arrives, video, audio and text renderers are built over one load control and one bandwidth meter
 * and passed to onRenderers; errors go to onRenderersError instead. release only sets a flag so
 * that late callbacks are ignored.
 */
package com.calvimex.arabic.player.smooth;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;

import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.FormatEvaluator;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.smoothstreaming.SmoothStreamingManifestParser;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.util.Util;

import java.io.IOException;

/**
 * A {@link ExoMediaPlayer.RendererBuilder} for SmoothStreaming.
 */
public class SmoothStreamingRendererBuilder implements ExoMediaPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String manifestUrl;
    private final com.google.android.exoplayer.drm.MediaDrmCallback drmCallback;

    /**
     * prepare sets this and release clears it; calling release when prepare was never called does
     * nothing.
     */
    private ManifestFetchListener fetchListener;

    public SmoothStreamingRendererBuilder(Context context, String userAgent, String manifestUrl,
                              com.google.android.exoplayer.drm.MediaDrmCallback drmCallback) {
        this.context = context;
        this.userAgent = userAgent;
        this.manifestUrl = (!Util.toLowerInvariant(manifestUrl).endsWith("/manifest"))
                ? manifestUrl + "/Manifest" : manifestUrl;
        this.drmCallback = drmCallback;
    }

    @Override
    public void prepare(ExoMediaPlayer player) {
        // Each call builds a new listener, with its own ManifestFetcher, for the stored URL.
        fetchListener = new ManifestFetchListener(context, userAgent,
                manifestUrl, drmCallback, player);
        fetchListener.startFetching();
    }

    @Override
    public void release() {
        if (fetchListener != null) {
            // cancel only marks the listener as released; a fetch already in flight may still
            // complete, but both callbacks then return early.
            fetchListener.cancel();
            fetchListener = null;
        }
    }

    /**
     * Owns the ManifestFetcher and, once the manifest has loaded, turns it into renderers for the
     * player it was given.
     */
    private static final class ManifestFetchListener
            implements ManifestFetcher.ManifestCallback<com.google.android.exoplayer.smoothstreaming.SmoothStreamingManifest> {

        private final Context context;
        private final String userAgent;
        private final com.google.android.exoplayer.drm.MediaDrmCallback drmCallback;
        private final ManifestFetcher<com.google.android.exoplayer.smoothstreaming.SmoothStreamingManifest> manifestFetcher;
        private final ExoMediaPlayer listener;

        /**
         * Set by cancel and checked first in both callbacks, so nothing reaches the player after
         * release.
         */
        private boolean released;

        public ManifestFetchListener(Context context, String userAgent, String url,
                                     com.google.android.exoplayer.drm.MediaDrmCallback drmCallback, ExoMediaPlayer listener) {
            this.context = context;
            this.userAgent = userAgent;
            this.drmCallback = drmCallback;
            this.listener = listener;
            SmoothStreamingManifestParser parser = new SmoothStreamingManifestParser();
            // The null content-type predicate means the response's content type is not checked.
            manifestFetcher = new ManifestFetcher<>(url,
                    new DefaultHttpDataSource(userAgent, null), parser);
        }

        public void startFetching() {
            // singleLoad fetches once and delivers its callback on the given looper, so the
            // callbacks below run on the main handler's thread.
            manifestFetcher.singleLoad(listener.getMainHandler().getLooper(), this);
        }

        public void cancel() {
            released = true;
        }

        // ManifestFetcher.ManifestCallback implementation

        @Override
        public void onSingleManifestError(IOException e) {
            if (released) {
                return;
            }
            // This is reached before any renderer exists, so the player gets only the IOException.
            listener.onRenderersError(e);
        }

        @Override
        public void onSingleManifest(com.google.android.exoplayer.smoothstreaming.SmoothStreamingManifest manifest) {
            if (released) {
                return;
            }

            // Every sample source, renderer and the bandwidth meter report their events through
            // this handler.
            Handler mainHandler = listener.getMainHandler();
            // All three sample sources share this load control. Their size arguments are multiples of
            // the 65536 given to DefaultAllocator: 13107200 (200 × 65536) for video, 3538944 (54 × 65536) for
            // audio and 131072 (2 × 65536) for text.
            com.google.android.exoplayer.DefaultLoadControl loadControl = new com.google.android.exoplayer.DefaultLoadControl(new DefaultAllocator(65536));
            // One meter is shared by all three data sources and by the video chunk source's AdaptiveEvaluator.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(mainHandler, listener);


            // This stays null for unprotected content; the video and audio renderers are then
            // given null.
            com.google.android.exoplayer.drm.StreamingDrmSessionManager drmSessionManager = null;
            // When manifest.protectionElement is set and Util.SDK_INT is below 18, UnsupportedDrmException(1) is reported
            // and no renderers are delivered. Otherwise the same session manager goes to both
            // video and audio.
            if (manifest.protectionElement != null) {
                if (Util.SDK_INT < 18) {
                    listener.onRenderersError(new UnsupportedDrmException(1));
                    return;
                } else {
                    try {
                        // The DRM scheme UUID comes from the manifest. The session does its work
                        // on the playback looper and reports events on the main handler.
                        drmSessionManager = new com.google.android.exoplayer.drm.StreamingDrmSessionManager(manifest.protectionElement.uuid,
                                listener.getPlaybackLooper(), drmCallback, null, listener.getMainHandler(), listener);
                    } catch (UnsupportedDrmException e) {
                        listener.onRenderersError(e);
                        return;
                    }
                }
            }

            // Build the video renderer.
            DefaultUriDataSource videoDataSource = new DefaultUriDataSource(context, bandwidthMeter,
                    userAgent);
            // The track selector arguments 1, 0 and 2 separate the video, audio and text chunk sources. Only
            // video gets an AdaptiveEvaluator; audio and text pass null.
            com.google.android.exoplayer.smoothstreaming.SmoothStreamingChunkSource videoChunkSource
                    = new com.google.android.exoplayer.smoothstreaming.SmoothStreamingChunkSource(manifestFetcher,
                    new com.google.android.exoplayer.smoothstreaming.DefaultSmoothStreamingTrackSelector(context, 1),
                    videoDataSource, new FormatEvaluator.AdaptiveEvaluator(bandwidthMeter), 30000L);
            // The chunk source above uses 30000L as its live-edge latency in milliseconds, and
            // each chunk source here does the same. TYPE_VIDEO is the id that tags this source's
            // events, so the listener can tell them apart from audio and text.
            ChunkSampleSource videoSampleSource = new ChunkSampleSource(videoChunkSource,
                    loadControl, 13107200, mainHandler, listener,
                    ExoMediaPlayer.TYPE_VIDEO);
            // 5000L is the joining time in milliseconds; true lets clear samples play before DRM
            // keys are ready; 50 dropped frames is the count at which the listener is notified.
            MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, videoSampleSource,
                    MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000L, drmSessionManager,
                    true, mainHandler, listener,
                    50);

            // Build the audio renderer.
            DefaultUriDataSource audioDataSource = new DefaultUriDataSource(context,
                    bandwidthMeter, userAgent);
            com.google.android.exoplayer.smoothstreaming.SmoothStreamingChunkSource audioChunkSource
                    = new com.google.android.exoplayer.smoothstreaming.SmoothStreamingChunkSource(manifestFetcher,
                    new com.google.android.exoplayer.smoothstreaming.DefaultSmoothStreamingTrackSelector(context,
                            0), audioDataSource, null, 30000L);
            ChunkSampleSource audioSampleSource = new ChunkSampleSource(audioChunkSource,
                    loadControl, 3538944,
                    mainHandler, listener, ExoMediaPlayer.TYPE_AUDIO);
            // AudioCapabilities, read from the context, tells the renderer which encoded audio
            // formats the output accepts.
            MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(audioSampleSource,
                    drmSessionManager, true, mainHandler, listener,
                    com.google.android.exoplayer.audio.AudioCapabilities.getCapabilities(context));

            // Build the text renderer.
            DefaultUriDataSource textDataSource = new DefaultUriDataSource(context, bandwidthMeter,
                    userAgent);
            com.google.android.exoplayer.smoothstreaming.SmoothStreamingChunkSource textChunkSource
                    = new com.google.android.exoplayer.smoothstreaming.SmoothStreamingChunkSource(manifestFetcher,
                    new com.google.android.exoplayer.smoothstreaming.DefaultSmoothStreamingTrackSelector(context,
                            2), textDataSource, null, 30000L);
            ChunkSampleSource textSampleSource = new ChunkSampleSource(textChunkSource,
                    loadControl, 131072,
                    mainHandler, listener, ExoMediaPlayer.TYPE_TEXT);
            // Text cues are delivered to the listener on the main looper. The array passed to
            // onRenderers next holds video, audio and text at indices 0, 1 and 2, with index 3
            // left null.
            com.google.android.exoplayer.text.TextTrackRenderer textRenderer = new com.google.android.exoplayer.text.TextTrackRenderer(textSampleSource, listener,
                    mainHandler.getLooper());

            // Invoke the callback.
            listener.onRenderers(new TrackRenderer[]{videoRenderer, audioRenderer, textRenderer, null},
                    bandwidthMeter);
        }

    }
}
