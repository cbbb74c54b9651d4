/*
 * Turns one ExoMediaPlayer session's events into debug log lines, each stamped with the
 * milliseconds since startSession, and forwards only errors to the UI. attach and startSession are
 * meant to come before the player is driven. Without attach, errors are only logged. Without
 * startSession, the stamps are counted from device boot instead of from the session start.
 */
package com.calvimex.arabic.player;

import android.os.SystemClock;
import android.util.Log;

import com.calvimex.arabic.player.smooth.ExoMediaPlayer;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.chunk.Format;

import java.util.Map;

/**
 * Watches one player session: logs its events with the time since the session started, and
 * passes each player error on to the attached UI as a playback error.
 */
public class PlaybackMonitor implements ExoMediaPlayer.PlayerEventListener, ExoMediaPlayer.MetadataListener,
        ExoMediaPlayer.StatsListener {

    private static final String TAG = "PlaybackMonitor";

    /**
     * Null until attach; onError checks for that, so an unattached monitor still logs errors.
     */
    private PlayerUiCallbacks callbacks;
    /**
     * Zero until startSession, so the stamps then equal SystemClock.elapsedRealtime(), which
     * counts from boot.
     */
    private long sessionStartTimeMs;

    public void attach(PlayerUiCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Calling this again restarts the stamps at zero; nothing else is reset.
     */
    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start [0]");
    }

    /**
     * Only logs; the callbacks and the start time stay as they were.
     */
    public void endSession() {
        Log.d(TAG, "end [" + sessionTimeMs() + "]");
    }

    /**
     * For example, a session started at elapsedRealtime 10000 and an event at 12500 gives 2500.
     */
    private long sessionTimeMs() {
        return SystemClock.elapsedRealtime() - sessionStartTimeMs;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + sessionTimeMs() + ", " + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed [" + sessionTimeMs() + "]", e);
        if (callbacks != null) {
            // e.toString() gives the exception class name, followed by its message when it has
            // one, as the UI's error text.
            callbacks.onPlaybackError(e.toString());
        }
    }

    @Override
    public void onMetadata(Map<String, Object> metadata) {
        // Only the keys are logged, not their values.
        Log.d(TAG, "metadata [" + sessionTimeMs() + ", " + metadata.keySet() + "]");
    }

    @Override
    public void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs) {
        // The Format itself is left out of the line; only the time and the trigger are logged.
        Log.v(TAG, "videoFormat [" + sessionTimeMs() + ", " + trigger + "]");
    }

    @Override
    public void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs) {
        Log.v(TAG, "audioFormat [" + sessionTimeMs() + ", " + trigger + "]");
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        // count is the number of frames dropped within elapsedMs.
        Log.d(TAG, "droppedFrames [" + sessionTimeMs() + ", " + count + "]");
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        Log.v(TAG, "bandwidth [" + sessionTimeMs() + ", " + bytes + ", " + bitrateEstimate + "]");
    }

    @Override
    public void onLoadStarted(int sourceId, long length, int type, int trigger,
                              Format format, long mediaStartTimeMs, long mediaEndTimeMs) {
        Log.v(TAG, "loadStart [" + sessionTimeMs() + ", " + sourceId + "]");
    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                                long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
        Log.v(TAG, "loadEnd [" + sessionTimeMs() + ", " + sourceId + "]");
    }

    @Override
    public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs) {
        Log.d(TAG, "decoderInitialized [" + sessionTimeMs() + ", " + decoderName + "]");
    }

    @Override
    public void onAvailableRangeChanged(TimeRange availableRange) {
        Log.v(TAG, "availableRange [" + sessionTimeMs() + ", " + availableRange + "]");
    }
}
