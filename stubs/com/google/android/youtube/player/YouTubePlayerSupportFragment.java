// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (the real one needs the
// YouTube app on the device). It shows a plain black view and decodes nothing: its player reports
// the states a player goes through for each loaded video (loading, loaded, started, ended after
// PLAY_MILLIS) on the main looper. Destroying the fragment releases the player.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private static final long LOAD_MILLIS = 500;
    private static final long PLAY_MILLIS = 10000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(developerKey)) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            } else {
                listener.onInitializationSuccess(this, new Player(), false);
            }
        });
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private class Player implements YouTubePlayer {
        private PlayerStateChangeListener listener;

        @Override
        public void loadVideo(final String videoId) {
            handler.removeCallbacksAndMessages(null);
            handler.post(() -> {
                if (listener != null) listener.onLoading();
            });
            handler.postDelayed(() -> {
                if (listener == null) return;
                if (TextUtils.isEmpty(videoId)) {
                    listener.onError(ErrorReason.NOT_PLAYABLE);
                    return;
                }
                listener.onLoaded(videoId);
                listener.onVideoStarted();
            }, LOAD_MILLIS);
            if (!TextUtils.isEmpty(videoId)) {
                handler.postDelayed(() -> {
                    if (listener != null) listener.onVideoEnded();
                }, LOAD_MILLIS + PLAY_MILLIS);
            }
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            // no controls are drawn
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }
    }
}
