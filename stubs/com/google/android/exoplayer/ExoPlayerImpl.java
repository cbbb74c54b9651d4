// Stand-in for ExoPlayer r1 (release r1.5.3): the engine behind ExoPlayer.Factory. On prepare it
// goes through preparing (the renderers open their sources), buffering and ready (each renderer
// has data), ended (every renderer's data is used up) and back to idle on an error. Its work runs
// on a playback thread; its listeners hear from it on the main thread. It decodes nothing.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

final class ExoPlayerImpl implements ExoPlayer {

    private final Handler eventHandler = new Handler(Looper.getMainLooper());
    private final HandlerThread playbackThread;
    private final Handler playbackHandler;
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final int[] selectedTracks;
    private final Runnable doSomeWork = new Runnable() {
        @Override
        public void run() {
            doSomeWork();
        }
    };

    // Playback thread only.
    private TrackRenderer[] renderers;
    private int internalState = STATE_IDLE;
    private long lastWorkMs;

    private volatile boolean playWhenReady;
    private volatile long positionMs;
    // The state last reported to the listeners (main thread).
    private int playbackState = STATE_IDLE;

    ExoPlayerImpl(int rendererCount) {
        selectedTracks = new int[rendererCount];
        playbackThread = new HandlerThread("ExoPlayerImplInternal:Handler", Process.THREAD_PRIORITY_AUDIO);
        playbackThread.start();
        playbackHandler = new Handler(playbackThread.getLooper());
    }

    @Override
    public Looper getPlaybackLooper() {
        return playbackThread.getLooper();
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void prepare(final TrackRenderer... renderers) {
        playbackHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseRenderers();
                ExoPlayerImpl.this.renderers = renderers;
                setInternalState(STATE_PREPARING);
                doSomeWork();
            }
        });
    }

    /**
     * Reads no container, so it knows no tracks.
     */
    @Override
    public int getTrackCount(int rendererIndex) {
        return 0;
    }

    @Override
    public MediaFormat getTrackFormat(int rendererIndex, int trackIndex) {
        // This stub always throws, as it knows no tracks, whereas ExoPlayer returns the format of
        // the given track.
        throw new IndexOutOfBoundsException("No track " + trackIndex);
    }

    @Override
    public void setSelectedTrack(int rendererIndex, int trackIndex) {
        // Only records the index here, whereas ExoPlayer also hands the new selection to its
        // renderer on the playback thread.
        selectedTracks[rendererIndex] = trackIndex;
    }

    @Override
    public int getSelectedTrack(int rendererIndex) {
        return selectedTracks[rendererIndex];
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (Listener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(final long positionMs) {
        playbackHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only moves the position here, whereas ExoPlayer also seeks every renderer and
                // rebuffers from the new position.
                ExoPlayerImpl.this.positionMs = positionMs;
            }
        });
    }

    @Override
    public void stop() {
        playbackHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseRenderers();
                setInternalState(STATE_IDLE);
            }
        });
    }

    @Override
    public void release() {
        listeners.clear();
        // Returns at once in this stub, whereas ExoPlayer's release blocks until the playback
        // thread has released the renderers and stopped.
        playbackHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseRenderers();
                playbackThread.quit();
            }
        });
    }

    @Override
    public void sendMessage(final ExoPlayerComponent target, final int messageType, final Object message) {
        playbackHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverMessage(target, messageType, message);
            }
        });
    }

    @Override
    public void blockingSendMessage(final ExoPlayerComponent target, final int messageType, final Object message) {
        final CountDownLatch delivered = new CountDownLatch(1);
        boolean posted = playbackHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverMessage(target, messageType, message);
                delivered.countDown();
            }
        });
        try {
            if (posted) {
                delivered.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    private void deliverMessage(ExoPlayerComponent target, int messageType, Object message) {
        try {
            target.handleMessage(messageType, message);
        } catch (ExoPlaybackException e) {
            reportError(e);
        }
    }

    private void doSomeWork() {
        playbackHandler.removeCallbacks(doSomeWork);
        if (internalState == STATE_IDLE || internalState == STATE_ENDED) {
            return;
        }
        long nowMs = SystemClock.elapsedRealtime();
        if (internalState == STATE_READY && playWhenReady) {
            positionMs += nowMs - lastWorkMs;
        }
        lastWorkMs = nowMs;
        try {
            if (internalState == STATE_PREPARING) {
                boolean prepared = true;
                for (TrackRenderer renderer : renderers) {
                    prepared &= renderer.doPrepare(positionMs * 1000);
                    renderer.maybeThrowError();
                }
                if (prepared) {
                    setInternalState(STATE_BUFFERING);
                }
            } else {
                boolean ready = true;
                boolean ended = true;
                for (TrackRenderer renderer : renderers) {
                    renderer.doSomeWork(positionMs * 1000, nowMs * 1000);
                    renderer.maybeThrowError();
                    ended &= renderer.isEnded();
                    ready &= renderer.isEnded() || renderer.isReady();
                }
                setInternalState(ended ? STATE_ENDED : ready ? STATE_READY : STATE_BUFFERING);
            }
        } catch (ExoPlaybackException e) {
            reportError(e);
            releaseRenderers();
            setInternalState(STATE_IDLE);
            return;
        }
        if (internalState != STATE_ENDED) {
            // Polls every 10 ms even while paused and stops polling once ended, whereas ExoPlayer
            // waits about a second between passes when it is not playing.
            playbackHandler.postDelayed(doSomeWork, 10);
        }
    }

    private void releaseRenderers() {
        if (renderers != null) {
            for (TrackRenderer renderer : renderers) {
                renderer.onReleased();
            }
            renderers = null;
        }
    }

    private void setInternalState(final int state) {
        if (internalState != state) {
            internalState = state;
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    playbackState = state;
                    for (Listener listener : listeners) {
                        listener.onPlayerStateChanged(playWhenReady, state);
                    }
                }
            });
        }
    }

    private void reportError(final ExoPlaybackException error) {
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onPlayerError(error);
                }
            }
        });
    }
}
