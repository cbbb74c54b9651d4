package com.calvimex.arabic.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calvimex.arabic.R;
import com.calvimex.arabic.player.RadioPlayer;

/**
 * View model of the persistent mini player, shared by every screen's binding. RadioPlayer writes
 * the playback state into it, from the UI and from worker threads.
 */
public class PlayerController {

    private static PlayerController instance;

    /**
     * True once a station has been started; shows the toolbar button that opens the player.
     */
    public final ObservableBoolean isBuffering = new ObservableBoolean(false);
    public final ObservableBoolean isPlaying = new ObservableBoolean(false);
    public final ObservableBoolean isPlayerExpanded = new ObservableBoolean(false);
    public final ObservableBoolean isPlayerVisible = new ObservableBoolean(false);
    /**
     * True while a station is loading: the player shows its loading section instead of the
     * controls.
     */
    public final ObservableBoolean isLyricsVisible = new ObservableBoolean(false);
    public final ObservableField<String> title = new ObservableField<>();
    /**
     * The station's image URL.
     */
    public final ObservableField<String> subtitle = new ObservableField<>();
    /**
     * The song now playing, shown under the title.
     */
    public final ObservableField<String> summary = new ObservableField<>();
    public final ObservableField<String> statusText = new ObservableField<>();
    /**
     * RadioPlayer writes the song title here; it is the same observable as summary.
     */
    public final ObservableField<String> stationName = summary;

    public static synchronized PlayerController getInstance() {
        if (instance == null) {
            instance = new PlayerController();
        }
        return instance;
    }

    private PlayerController() {
    }

    /**
     * The player's own buttons control playback; every other button bound here is a toolbar
     * button that opens or closes the player.
     */
    public void handleClick(View v) {
        RadioPlayer player = RadioPlayer.getInstance();
        switch (v.getId()) {
            case R.id.btnPlayPause:
                if (player != null) {
                    player.startPlayback();
                }
                break;
            case R.id.btnPrevious:
            case R.id.btnStop:
                if (player != null) {
                    player.stopPlayback();
                }
                break;
            case R.id.btnClose:
                isPlayerVisible.set(false);
                isPlayerExpanded.set(false);
                break;
            default:
                boolean show = !isPlayerVisible.get();
                isPlayerVisible.set(show);
                isPlayerExpanded.set(show);
                break;
        }
    }

    /**
     * Loads the banner of the player included in root; a root without one is left alone.
     */
    public void loadAd(View root) {
        View adView = root.findViewById(R.id.mAdViewPlayer);
        if (adView instanceof AdView) {
            ((AdView) adView).loadAd(new AdRequest.Builder().build());
        }
    }
}
