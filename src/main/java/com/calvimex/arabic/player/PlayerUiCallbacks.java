package com.calvimex.arabic.player;

import com.calvimex.arabic.player.smooth.ExoMediaPlayer;

/**
 * What a PlaybackMonitor reports to the player's UI: playback errors and the player's stats.
 */
public interface PlayerUiCallbacks extends ExoMediaPlayer.StatsListener {

    void hideSystemUi();

    void showSystemUi();

    void onPlaybackError(String errorString);
}
