package com.calvimex.arabic.player.smooth;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.a.f;
import com.google.android.exoplayer.a.k;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.l;
import com.google.android.exoplayer.m;
import com.google.android.exoplayer.smoothstreaming.SmoothStreamingManifestParser;
import com.google.android.exoplayer.u;
import com.google.android.exoplayer.upstream.g;
import com.google.android.exoplayer.upstream.h;
import com.google.android.exoplayer.upstream.i;
import com.google.android.exoplayer.upstream.j;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.util.t;

import java.io.IOException;

/**
 * A {@link ExoMediaPlayer.RendererBuilder} for SmoothStreaming.
 */
public class HlsRendererBuilder implements ExoMediaPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String manifestUrl;
    private final com.google.android.exoplayer.drm.c drmCallback;

    private ManifestFetchListener fetchListener;

    public HlsRendererBuilder(Context context, String userAgent, String manifestUrl,
                              com.google.android.exoplayer.drm.c drmCallback) {
        this.context = context;
        this.userAgent = userAgent;
        this.manifestUrl = (!t.b(manifestUrl).endsWith("/manifest"))
                ? manifestUrl + "/Manifest" : manifestUrl;
        this.drmCallback = drmCallback;
    }

    /**
     * Each call replaces fetchListener with a new listener that fetches the manifest again.
     */
    @Override
    public void prepare(ExoMediaPlayer player) {
        fetchListener = new ManifestFetchListener(context, userAgent,
                manifestUrl, drmCallback, player);
        fetchListener.startFetching();
    }

    @Override
    public void release() {
        // This is a no-op before prepare or on a second call. Cancelling only sets a flag, so a
        // fetch already running still finishes, and its callbacks then return early.
        if (fetchListener != null) {
            fetchListener.cancel();
            fetchListener = null;
        }
    }

    /**
     * Receives the result of the manifest fetch and turns a parsed manifest into video, audio and
     * text renderers for the player.
     */
    private static final class ManifestFetchListener
            implements ManifestFetcher.b<com.google.android.exoplayer.smoothstreaming.c> {

        private final Context context;
        private final String userAgent;
        private final com.google.android.exoplayer.drm.c drmCallback;
        private final ManifestFetcher<com.google.android.exoplayer.smoothstreaming.c> manifestFetcher;
        private final ExoMediaPlayer listener;

        /**
         * Set by cancel. Once it is true, both callbacks drop their result, so a released builder
         * never reports to the player.
         */
        private boolean released;

        public ManifestFetchListener(Context context, String userAgent, String url,
                                     com.google.android.exoplayer.drm.c drmCallback, ExoMediaPlayer listener) {
            this.context = context;
            this.userAgent = userAgent;
            this.drmCallback = drmCallback;
            this.listener = listener;
            SmoothStreamingManifestParser parser = new SmoothStreamingManifestParser();
            manifestFetcher = new ManifestFetcher<>(url,
                    new i(userAgent, null), parser);
        }

        public void startFetching() {
            manifestFetcher.a(listener.getMainHandler().getLooper(), this);
        }

        public void cancel() {
            released = true;
        }

        // ManifestFetcher.b implementation

        @Override
        public void a(IOException e) {
            if (released) {
                return;
            }
            listener.onRenderersError(e);
        }

        @Override
        public void a(com.google.android.exoplayer.smoothstreaming.c manifest) {
            if (released) {
                return;
            }

            Handler mainHandler = listener.getMainHandler();
            // All three sample sources share this allocator. Their size arguments are multiples of
            // the 65536 given to g: 13107200 (200 × 65536) for video, 3538944 (54 × 65536) for
            // audio and 131072 (2 × 65536) for text.
            com.google.android.exoplayer.e allocator = new com.google.android.exoplayer.e(new g(65536));
            // One meter is shared by all three data sources and by the video chunk source's k.a_2.
            h bandwidthMeter = new h(mainHandler, listener);


            com.google.android.exoplayer.drm.d drmSessionManager = null;
            // When manifest.e is set and t.a is below 18, UnsupportedDrmException(1) is reported
            // and no renderers are delivered. Otherwise the same session manager goes to both
            // video and audio.
            if (manifest.e != null) {
                if (t.a < 18) {
                    listener.onRenderersError(new UnsupportedDrmException(1));
                    return;
                } else {
                    try {
                        drmSessionManager = new com.google.android.exoplayer.drm.d(manifest.e.a,
                                listener.getPlaybackLooper(), drmCallback, null, listener.getMainHandler(), listener);
                    } catch (UnsupportedDrmException e) {
                        // After this error, onRenderers is never called for this manifest.
                        listener.onRenderersError(e);
                        return;
                    }
                }
            }

            // Build the video renderer.
            j videoDataSource = new j(context, bandwidthMeter,
                    userAgent);
            // The a_2 arguments 1, 0 and 2 separate the video, audio and text chunk sources. Only
            // video gets a k.a_2; audio and text pass null.
            com.google.android.exoplayer.smoothstreaming.b videoChunkSource
                    = new com.google.android.exoplayer.smoothstreaming.b(manifestFetcher,
                    new com.google.android.exoplayer.smoothstreaming.a_2(context, 1),
                    videoDataSource, new k.a_2(bandwidthMeter), 30000L);
            f videoSampleSource = new f(videoChunkSource,
                    allocator, 13107200, mainHandler, listener,
                    0);
            m videoRenderer = new m(context, videoSampleSource,
                    1, 5000L, drmSessionManager,
                    true, mainHandler, listener,
                    50);

            // Build the audio renderer.
            j audioDataSource = new j(context,
                    bandwidthMeter, userAgent);
            com.google.android.exoplayer.smoothstreaming.b audioChunkSource
                    = new com.google.android.exoplayer.smoothstreaming.b(manifestFetcher,
                    new com.google.android.exoplayer.smoothstreaming.a_2(context,
                            0), audioDataSource, null, 30000L);
            f audioSampleSource = new f(audioChunkSource,
                    allocator, 3538944,
                    mainHandler, listener, 1);
            l audioRenderer = new l(audioSampleSource,
                    drmSessionManager, true, mainHandler, listener,
                    com.google.android.exoplayer.audio.a_2.a(context));

            // Build the text renderer.
            j textDataSource = new j(context, bandwidthMeter,
                    userAgent);
            com.google.android.exoplayer.smoothstreaming.b textChunkSource
                    = new com.google.android.exoplayer.smoothstreaming.b(manifestFetcher,
                    new com.google.android.exoplayer.smoothstreaming.a_2(context,
                            2), textDataSource, null, 30000L);
            f textSampleSource = new f(textChunkSource,
                    allocator, 131072,
                    mainHandler, listener, 2);
            com.google.android.exoplayer.text.i textRenderer = new com.google.android.exoplayer.text.i(textSampleSource, listener,
                    mainHandler.getLooper());

            // Invoke the callback.
            listener.onRenderers(new u[]{videoRenderer, audioRenderer, textRenderer, null},
                    bandwidthMeter);
        }

    }
}
