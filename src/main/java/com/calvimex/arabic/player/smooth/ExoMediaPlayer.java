/*
 * Drives an ExoPlayer through a rebuildable renderer set. prepare releases any earlier build and
 * marks the state as building. It then hands itself to the RendererBuilder, which answers through
 * onRenderers (fill the empty slots, push the surface, start the ExoPlayer) or through
 * onRenderersError. State reports go through maybeReportPlayerState, which merges the build state
 * with the ExoPlayer's state and tells the listeners only about changes. The surface and the
 * volume reach the renderers as ExoPlayer messages, so they only take effect once renderers exist.
 */
package com.calvimex.arabic.player.smooth;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.DummyTrackRenderer;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.drm.StreamingDrmSessionManager;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.TextRenderer;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps an ExoPlayer with four renderer slots (video, audio, text, metadata) that a
 * RendererBuilder builds, and reports its state and errors to the listeners on the main thread.
 * Playback states: 1 idle, 2 preparing (also while the renderers are built), 3 buffering, 4 ready,
 * 5 ended.
 */
public class ExoMediaPlayer implements ExoPlayer.Listener, DefaultBandwidthMeter.EventListener,
        StreamingDrmSessionManager.EventListener, ChunkSampleSource.EventListener,
        MediaCodecVideoTrackRenderer.EventListener, MediaCodecAudioTrackRenderer.EventListener,
        TextRenderer {

    /**
     * Builds the renderers for a player.
     */
    public interface RendererBuilder {
        /**
         * Builds the renderers, possibly in the background, then calls the player's onRenderers
         * or onRenderersError.
         */
        void prepare(ExoMediaPlayer player);

        /**
         * Cancels a build under way. No callback follows.
         */
        void release();
    }

    /**
     * playbackState carries getPlaybackState's merged value (1 to 5). onError receives both
     * renderer build failures and ExoPlaybackExceptions.
     */
    public interface PlayerEventListener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);
    }

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    /**
     * Also receives an empty cue list when the text track is switched off through
     * setSelectedTrack.
     */
    public interface CaptionListener {
        void onCues(List<Cue> cues);
    }

    public interface MetadataListener {
        void onMetadata(Map<String, Object> metadata);
    }

    public interface StatsListener {
        void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs);

        void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs);

        void onDroppedFrames(int count, long elapsedMs);

        void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

        void onLoadStarted(int sourceId, long length, int type, int trigger,
                           Format format, long mediaStartTimeMs, long mediaEndTimeMs);

        void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                             long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

        void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);

        void onAvailableRangeChanged(TimeRange availableRange);
    }

    /**
     * Slot indices into the renderer array: 0 video, 1 audio, 2 text. Slot 3, metadata, has no
     * constant here. The ExoPlayer is created with exactly this many renderer slots.
     */
    public static final int RENDERER_COUNT = 4;
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_TEXT = 2;

    /**
     * BUILT means only that renderers were handed to the ExoPlayer, not that it is ready;
     * getPlaybackState still reports preparing until the ExoPlayer leaves idle.
     */
    private static final int RENDERER_BUILDING_STATE_IDLE = 1;
    private static final int RENDERER_BUILDING_STATE_BUILDING = 2;
    private static final int RENDERER_BUILDING_STATE_BUILT = 3;

    /**
     * The same builder serves every prepare, so each rebuild first calls its release.
     */
    private final RendererBuilder rendererBuilder;
    private final ExoPlayer player;
    /**
     * Bound to the main looper. Builders get it through getMainHandler, so the bandwidth meter and
     * renderers post their events to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets a listener be added while events are being delivered. Duplicates are
     * kept, so a listener added twice hears each event twice.
     */
    private final CopyOnWriteArrayList<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();

    private int rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
    /**
     * Starts at idle with playWhenReady false, so the first report goes out only when either value
     * differs from that.
     */
    private int lastReportedPlaybackState = ExoPlayer.STATE_IDLE;
    private boolean lastReportedPlayWhenReady;
    private boolean backgrounded;
    /**
     * Holds the video track chosen before backgrounding; it is read back when the player returns
     * to the foreground.
     */
    private int videoTrackToRestore;
    /**
     * Kept so that a surface set before the renderers are built still reaches the video renderer
     * in onRenderers.
     */
    private Surface surface;
    /**
     * Null until onRenderers and again after each prepare; pushSurface and setVolume do nothing
     * while it is null.
     */
    private TrackRenderer videoRenderer;
    private TrackRenderer audioRenderer;

    private VideoListener videoListener;
    private CaptionListener captionListener;
    private MetadataListener metadataListener;
    private StatsListener statsListener;

    public ExoMediaPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        player = ExoPlayer.Factory.newInstance(RENDERER_COUNT);
        player.addListener(this);
    }

    public void addListener(PlayerEventListener listener) {
        listeners.add(listener);
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setCaptionListener(CaptionListener listener) {
        captionListener = listener;
    }

    public void setMetadataListener(MetadataListener listener) {
        metadataListener = listener;
    }

    public void setStatsListener(StatsListener listener) {
        statsListener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        // Sent without waiting; the playback thread applies it later.
        pushSurface(false);
    }

    /**
     * Returns once the video renderer has let go of the surface.
     */
    public void clearSurface() {
        surface = null;
        // Blocking, so the caller may destroy the surface as soon as this returns.
        pushSurface(true);
    }

    public int getTrackCount(int type) {
        return player.getTrackCount(type);
    }

    public MediaFormat getTrackFormat(int type, int index) {
        return player.getTrackFormat(type, index);
    }

    public int getSelectedTrack(int type) {
        return player.getSelectedTrack(type);
    }

    public void setSelectedTrack(int type, int index) {
        player.setSelectedTrack(type, index);
        // Turning the text track off (a negative index) immediately clears any captions on screen.
        if (type == TYPE_TEXT && index < 0 && captionListener != null) {
            captionListener.onCues(Collections.<Cue>emptyList());
        }
    }

    /**
     * In the background the video track is off and the surface let go; back in the foreground the
     * video track is restored.
     */
    public void setBackgrounded(boolean backgrounded) {
        // A repeated call with the same value returns here. Otherwise a second background call
        // would overwrite the saved track with the disabled one.
        if (this.backgrounded == backgrounded) {
            return;
        }
        this.backgrounded = backgrounded;
        if (backgrounded) {
            // The track must be saved before it is disabled on the next line.
            videoTrackToRestore = getSelectedTrack(TYPE_VIDEO);
            setSelectedTrack(TYPE_VIDEO, ExoPlayer.TRACK_DISABLED);
            clearSurface();
        } else {
            // The surface is not restored here; the caller must call setSurface again after coming
            // back.
            setSelectedTrack(TYPE_VIDEO, videoTrackToRestore);
        }
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    public void setVolume(float volume) {
        // A volume set before the renderers are built is dropped, not remembered.
        if (audioRenderer != null) {
            player.sendMessage(audioRenderer, MediaCodecAudioTrackRenderer.MSG_SET_VOLUME, volume);
        }
    }

    /**
     * Builds the renderers anew, also after an error.
     */
    public void prepare() {
        // The ExoPlayer is stopped only when it holds built renderers.
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT) {
            player.stop();
        }
        // Cancels a build under way, so a stale build cannot call back. Dropping the renderer
        // references stops pushSurface and setVolume from targeting the old renderers.
        rendererBuilder.release();
        videoRenderer = null;
        audioRenderer = null;
        // Set before reporting, so listeners see state 2. It must also come before
        // rendererBuilder.prepare, which may call onRenderers or onRenderersError synchronously
        // and change the state.
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILDING;
        maybeReportPlayerState();
        rendererBuilder.prepare(this);
    }

    /**
     * Called by the RendererBuilder with one renderer per slot (null for an empty slot).
     */
    void onRenderers(TrackRenderer[] renderers, BandwidthMeter bandwidthMeter) {
        // The caller's array is filled in place, so every slot handed to the ExoPlayer holds a
        // renderer. FileRendererBuilder, for example, leaves slots 2 and 3 null.
        for (int i = 0; i < RENDERER_COUNT; i++) {
            if (renderers[i] == null) {
                renderers[i] = new DummyTrackRenderer();
            }
        }
        videoRenderer = renderers[TYPE_VIDEO];
        audioRenderer = renderers[TYPE_AUDIO];
        // Runs after videoRenderer is assigned, so a surface set before the build reaches the new
        // renderer.
        pushSurface(false);
        player.prepare(renderers);
        // No report is made here; the next one comes from onPlayerStateChanged. Until then
        // getPlaybackState maps the ExoPlayer's idle state to preparing.
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILT;
    }

    /**
     * Listeners first get the error, then a state report. For example, with DashRendererBuilder,
     * prepare reports state 2, the builder fails at once, and state 1 follows.
     */
    void onRenderersError(Exception e) {
        for (PlayerEventListener listener : listeners) {
            listener.onError(e);
        }
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        maybeReportPlayerState();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /**
     * Sends no state report and keeps the listeners registered.
     */
    public void release() {
        rendererBuilder.release();
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        surface = null;
        player.release();
    }

    Handler getMainHandler() {
        return mainHandler;
    }

    Looper getPlaybackLooper() {
        return player.getPlaybackLooper();
    }

    /**
     * Worked cases: while building, the result is 2. When built but the ExoPlayer is still idle
     * (1), the result is also 2. When built and the ExoPlayer is ready (4), the result is 4.
     */
    private int getPlaybackState() {
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILDING) {
            return ExoPlayer.STATE_PREPARING;
        }
        int playerState = player.getPlaybackState();
        // Built renderers still on their way to the playback thread.
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT && playerState == ExoPlayer.STATE_IDLE) {
            return ExoPlayer.STATE_PREPARING;
        }
        return playerState;
    }

    /**
     * The arguments are ignored; both values are read again so that the build state is taken into
     * account.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        maybeReportPlayerState();
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Resets the build state without sending a state report; prepare must be called to build
        // again.
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        for (PlayerEventListener listener : listeners) {
            listener.onError(e);
        }
    }

    /**
     * Reports only a change of playWhenReady or state.
     */
    private void maybeReportPlayerState() {
        boolean playWhenReady = player.getPlayWhenReady();
        int playbackState = getPlaybackState();
        // For example, with last (false, 2) and now (false, 2) nothing is sent; now (true, 2)
        // sends one report and stores it.
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
            for (PlayerEventListener listener : listeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
        }
    }

    private void pushSurface(boolean blockForSurfacePush) {
        // Before onRenderers there is no renderer to receive the surface; it stays in the field
        // and is pushed from onRenderers.
        if (videoRenderer == null) {
            return;
        }
        if (blockForSurfacePush) {
            // Waits until the playback thread has handled the message.
            player.blockingSendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        } else {
            player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        }
    }
}
