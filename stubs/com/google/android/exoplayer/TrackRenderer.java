// Stand-in for ExoPlayer r1 (release r1.5.3): a renderer of one kind of track. The stand-in engine
// prepares it, lets it work and asks whether it is ready or ended; it renders nothing.
package com.google.android.exoplayer;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {

    public static final long END_OF_TRACK_US = -3;

    protected abstract boolean doPrepare(long positionUs) throws ExoPlaybackException;

    protected abstract void doSomeWork(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    protected abstract boolean isReady();

    protected abstract boolean isEnded();

    protected void maybeThrowError() throws ExoPlaybackException {
    }

    protected void onReleased() {
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
