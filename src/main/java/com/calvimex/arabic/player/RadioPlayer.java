/*
 * Plays one radio station at a time through an ExoPlayer-based media player and mirrors its state
 * into the PlayerController observables, the station objects and an ongoing notification.
 * setStation leads to startPlayback, which resets titles and flags, builds the stream URI and
 * calls prepareAndPlay, unless a storage permission request must be answered first. onStateChanged
 * turns player states into the ready and paused flags and the status text, and the ready state
 * starts a 30 second song-title poll. SongPollTask fetches the title, updates the notification and
 * the shown title, and records new titles in the persisted song history. Host lifecycle calls
 * register audio-capability changes, stop or background the player and pause or resume polling,
 * and onCreate must run before onDestroy.
 */
package com.calvimex.arabic.player;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.PopupMenu;
import android.widget.RemoteViews;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.util.Util;
import com.google.android.exoplayer.util.VerboseLogUtil;
import com.calvimex.arabic.R;
import com.calvimex.arabic.activities.HomeActivity;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.dto.SongHistoryModel;
import com.calvimex.arabic.fragments.HistoryTabsFragment;
import com.calvimex.arabic.listeners.StatusListener;
import com.calvimex.arabic.model.PlayerController;
import com.calvimex.arabic.model.StationRecord;
import com.calvimex.arabic.storage.SerializedStore;
import com.calvimex.arabic.fetch.UrlFetchTask;
import com.calvimex.arabic.playernotification.NotificationSettings;
import com.calvimex.arabic.player.smooth.DashRendererBuilder;
import com.calvimex.arabic.player.smooth.ExoMediaPlayer;
import com.calvimex.arabic.player.smooth.ExtractorRendererBuilder;
import com.calvimex.arabic.player.smooth.FileRendererBuilder;
import com.calvimex.arabic.player.smooth.SmoothStreamingRendererBuilder;
import com.calvimex.arabic.songinfo.SongFetcher;
import com.calvimex.arabic.media.StreamUrlBuilder;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the surface, click, audio-capability and player listener interfaces so that one
 * object receives the callbacks of both the media player and the host screen; several media-event
 * callbacks are left empty.
 */
public class RadioPlayer
        implements SurfaceHolder.Callback, View.OnClickListener,
        com.google.android.exoplayer.audio.AudioCapabilitiesReceiver.Listener,
        ExoMediaPlayer.VideoListener, ExoMediaPlayer.CaptionListener,
        ExoMediaPlayer.MetadataListener, ExoMediaPlayer.PlayerEventListener,
        PlaybackController, PlayerUiCallbacks {

    /**
     * Static, so it survives new instances; startPlayback clears it with the shown title. A polled
     * title equal to it, ignoring case, is treated as no change.
     */
    private static String lastSongTitle;
    /**
     * Set by the constructor and returned by getInstance; it stays null until create has run once.
     */
    private static RadioPlayer instance;
    /**
     * A second copy of the station that gets the playing flag, status message and current song
     * along with station; setStation replaces it only when it is already non-null and holds a
     * different id.
     */
    public RadioStationDto backupStation;
    /**
     * -1 means no station; create resets it to -1 on every call and setStation sets it to the
     * station's id.
     */
    public int stationId = -1;
    /**
     * The same as stationId. currentStation is the favourites list's copy of the station, kept
     * like backupStation; playbackState is the station itself, whose isPlaying and statusMessage
     * are the playback state.
     */
    public int currentStationId = -1;
    public RadioStationDto currentStation;
    public RadioStationDto playbackState;
    /**
     * True only while the player reports the ready state; onStateChanged sets it and copies it
     * into PlayerController.isPlaying.
     */
    public boolean ready;
    /**
     * Set true by startPlayback when a station is present, and false by stopPlayback when a player
     * was released.
     */
    public boolean playing = false;
    /**
     * The station being played. stopPlayback with a live player, onPlaybackError and the ended,
     * preparing and ready cases of onStateChanged read it without a null check, so it must be set
     * before any player exists.
     */
    public RadioStationDto station;
    /**
     * Non-null only while polling is scheduled; every stop path cancels it and sets it to null, so
     * startSongPolling can create a fresh timer, because a cancelled Timer cannot take new tasks.
     */
    private Timer songPollTimer;
    /**
     * Toggled from the audio popup; onStop reads it to choose between stopping playback and moving
     * the player to background mode.
     */
    private boolean backgroundAudioEnabled = true;
    /**
     * Created with each new media player and ended and cleared when stopPlayback releases that
     * player.
     */
    private PlaybackMonitor playbackMonitor;
    private PlaybackController listener;
    private com.google.android.exoplayer.audio.AudioCapabilitiesReceiver audioCapsReceiver;
    /**
     * Chooses the notification buttons: true shows play and delete, false shows only pause. It is
     * kept as the inverse of ready.
     */
    private boolean paused;
    private android.support.v7.app.AppCompatActivity activity;
    private Context context;
    /**
     * Both notification options are read once in onCreate; expandedNotifications decides whether
     * the big layout is attached and filled.
     */
    private boolean lockscreenEnabled;
    private boolean expandedNotifications = false;
    private Intent launchIntent;
    private Uri contentUri;
    /**
     * Null while no stream is loaded; prepareAndPlay creates it, stopPlayback releases it and sets
     * it to null, and most player calls here are skipped while it is null.
     */
    private ExoMediaPlayer mediaPlayer;
    /**
     * True after a new player is built or after onError; prepareAndPlay calls prepare only then
     * and clears it.
     */
    private boolean needsPrepare;
    /**
     * Picks the builder in createRendererBuilder: 0 DASH, 1 smooth streaming, 2 extractor, 3 file.
     * startPlayback always sets 3.
     */
    private int rendererType;
    private String provider;
    private String contentId;
    /**
     * Saved from the player in stopPlayback and set to 0 when a new intent arrives; a new player's
     * first seek uses it.
     */
    private long resumePosition;
    private StatusListener errorCallback;
    /**
     * onCreate installs it as the process-wide default cookie handler; the policy set below
     * accepts cookies only from the server that was originally requested.
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Also records itself as the shared instance; theView is not stored.
     */
    private RadioPlayer(android.support.v7.app.AppCompatActivity activity, Context context, View theView, Intent intent) {
        this.activity = activity;
        this.context = context;
        this.launchIntent = intent;
        instance = this;
    }

    public static RadioPlayer getInstance() {
        return instance;
    }

    /**
     * Builds the shared instance on the first call only; later calls keep the first activity,
     * context and intent, which rebind replaces, but still reset both station ids to -1.
     */
    public static RadioPlayer create(android.support.v7.app.AppCompatActivity activity, Context context, View theView, Intent intent) {
        if (instance == null) {
            instance = new RadioPlayer(activity, context, theView, intent);
        }
        instance.stationId = -1;
        instance.currentStationId = -1;
        return instance;
    }

    /**
     * Joins the non-empty parts with ", ", and falls back to "unknown" when every part is empty.
     * For example, width=1280, height=720, bitrate=2500000 and a null trackId give "1280x720, 2.50Mbit".
     */
    private static String formatTrackDescription(MediaFormat format) {
        String trackDescription;
        if (format.adaptive) {
            trackDescription = "auto";
        } else if (com.google.android.exoplayer.util.MimeTypes.isVideo(format.mimeType)) {
            trackDescription = joinParts(joinParts(resolutionText(format), bitrateText(format)),
                    labelText(format));
        } else if (com.google.android.exoplayer.util.MimeTypes.isAudio(format.mimeType)) {
            // Audio joins language, channels, bitrate and label: language "en", 2 channels at
            // 44100 Hz and bitrate 128000 give "en, 2ch, 44100Hz, 0.13Mbit".
            trackDescription =
                    joinParts(
                            joinParts(joinParts(languageText(format), channelText(format)), bitrateText(format)),
                            labelText(format));
        } else {
            // Any other type, such as text, gets language, bitrate and label only.
            trackDescription =
                    joinParts(joinParts(languageText(format), bitrateText(format)), labelText(format));
        }
        return trackDescription.length() == 0 ? "unknown" : trackDescription;
    }

    private static String resolutionText(MediaFormat format) {
        // If either dimension is unknown (-1), the whole resolution part is dropped rather than
        // printing a value such as "1280x-1".
        return format.width == -1 || format.height == -1
                ? ""
                : format.width + "x" + format.height;
    }

    private static String channelText(MediaFormat format) {
        // Both values are needed; 2 channels at 48000 Hz give "2ch, 48000Hz".
        return format.channelCount == -1 || format.sampleRate == -1
                ? ""
                : format.channelCount + "ch, " + format.sampleRate + "Hz";
    }

    private static String languageText(MediaFormat format) {
        // The "und" (undetermined) language code is treated the same as no language.
        return TextUtils.isEmpty(format.language) || "und".equals(format.language)
                ? ""
                : format.language;
    }

    private static String bitrateText(MediaFormat format) {
        // Bits per second are shown as megabits with two decimals: 128000 becomes 0.128 and prints
        // as "0.13Mbit". Locale.US keeps the decimal separator a dot whatever the device locale.
        return format.bitrate == -1 ? "" : String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
    }

    /**
     * Empty parts vanish so no stray separator appears: ("", "b") gives "b", ("a", "") gives "a",
     * and ("a", "b") gives "a, b".
     */
    private static String joinParts(String part1, String part2) {
        if (part1.length() == 0) {
            return part2;
        } else {
            return part2.length() == 0 ? part1 : part1 + ", " + part2;
        }
    }

    private static String labelText(MediaFormat format) {
        return format.trackId == null ? "" : " (" + format.trackId + ")";
    }

    /**
     * Points the shared instance at a new host activity, context and intent without touching the
     * player or the station; later UI, permission and notification calls use these.
     */
    public void rebind(android.support.v7.app.AppCompatActivity activity, Context context, View theView, Intent intent) {
        this.activity = activity;
        this.context = context;
        this.launchIntent = intent;
    }

    /**
     * The listener is this object itself; detachListener clears it again.
     */
    public PlaybackController attachListener() {
        listener = this;
        return listener;
    }

    public void detachListener() {
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notification options are read only here, so a changed setting takes effect at the
        // next onCreate.
        expandedNotifications = NotificationSettings.isExpandedEnabled();
        lockscreenEnabled = NotificationSettings.isLockscreenEnabled();
        // The identity check installs the shared cookie manager only when another handler is the
        // default, so repeated onCreate calls leave it in place.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        // This object is passed as the callback. Its onAudioCapabilitiesChanged method below rebuilds the player.
        audioCapsReceiver = new com.google.android.exoplayer.audio.AudioCapabilitiesReceiver(context, this);
        audioCapsReceiver.register();
    }

    @Override
    public void onStart() {
        // Polling restarts on return only when station.isPlaying.get() holds.
        if (station != null) {
            if (station.isPlaying.get()) {
                startSongPolling();
            }
        }
    }

    // Polls the current song title every 30 seconds.
    private void startSongPolling() {
        // stopPlayback stops the fetcher, so it is restarted before the timer schedules new
        // fetches.
        if (SongFetcher.getInstance().isStopped()) {
            SongFetcher.getInstance().restart();
        }
        // An existing timer is kept, so repeated ready states after rebuffering never stack a
        // second timer.
        if (songPollTimer == null) {
            songPollTimer = new Timer();
            // A delay of 0 runs the first poll at once, then every 30000 ms at a fixed rate on the
            // timer's own thread.
            songPollTimer.scheduleAtFixedRate(new SongPollTask(), 0, 30000);
        }
    }

    /**
     * Stores the station under all of its aliases, then starts it.
     */
    public void setStation(RadioStationDto station) {
        this.station = station;
        stationId = station.id;
        currentStationId = station.id;
        playbackState = station;
        // The two copies are replaced only when already set and holding another id; a null copy
        // stays null, and a copy with the same id keeps its own object.
        if (currentStation != null && station.id != currentStation.id) {
            currentStation = station;
        }
        if (backupStation != null && station.id != backupStation.id) {
            backupStation = station;
        }
        startPlayback();
    }

    public void startPlayback() {
        // The previous station's poll stops here and restarts only when the new stream reaches the
        // ready state.
        if (songPollTimer != null) {
            songPollTimer.cancel();
            songPollTimer = null;
        }
        PlayerController.getInstance().stationName.set("Unknown");
        // Clearing it makes the next polled title count as new, even when it matches the previous
        // station's last song.
        lastSongTitle = null;
        // Until onStateChanged reports ready, the notification shows play and the UI shows not
        // playing.
        paused = true;
        ready = false;
        // With no station only the buffering flag is cleared and nothing else changes.
        if (station == null) {
            PlayerController.getInstance().isBuffering.set(false);
        } else {
            station.isPlaying.set(true);
            if (backupStation != null) {
                backupStation.isPlaying.set(true);
            }
            if (currentStation != null) {
                currentStation.isPlaying.set(true);
            }
            // ready is false at this point, so the UI shows not playing while buffering is true.
            PlayerController.getInstance().isPlaying.set(ready);
            PlayerController.getInstance().isBuffering.set(true);
            if (PlayerController.getInstance().isPlayerExpanded.get()) {
                PlayerController.getInstance().isPlayerVisible.set(true);
            }
            PlayerController.getInstance().title.set(station.customfield_radiostation_name);
            PlayerController.getInstance().subtitle.set(station.customfield_radioimage_url);
            PlayerController.getInstance().isLyricsVisible.set(true);
            activity.getIntent();
            // The stream URI is built from the station name and its first music link; with
            // rendererType 3 it feeds the file renderer builder.
            contentUri = Uri.parse(
                    (new StreamUrlBuilder(station.customfield_radiostation_name, station.customfield_music_link_1, 3)).uri);
            rendererType = 3;
            // contentId and provider are only used by the DASH builder in case 0.
            contentId = "" + station.id;
            provider = "";
            applyCaptionSettings();
            // Only a missing player is built here. An existing player keeps its stream and is just
            // returned to foreground mode, so a new URI takes effect only after stopPlayback has
            // released the old player, as setContentIntent does.
            if (mediaPlayer == null) {
                // When a permission request goes out, playback waits for
                // onRequestPermissionsResult.
                if (!requestStoragePermission()) {
                    prepareAndPlay(true);
                }
            } else {
                mediaPlayer.setBackgrounded(false);
            }
            // The notification shows "Unknown" as the song until the first poll returns a title.
            station.currentPlayingSong = "Unknown";
            updateNotification(station);
            playing = true;
        }
    }

    /**
     * Background audio is handled in onStop.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onPortrait() {
        showSystemUi();
    }

    @Override
    public void onLandscape() {
        hideSystemUi();
    }

    @Override
    public void onStop() {
        // Polling stops whenever the host stops; onStart restarts it if the station is still
        // marked playing.
        if (songPollTimer != null) {
            songPollTimer.cancel();
            songPollTimer = null;
        }
        // With background audio off the stream is released; otherwise the player keeps running in
        // background mode.
        if (!backgroundAudioEnabled) {
            stopPlayback();
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.setBackgrounded(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is created in onCreate, so onCreate must have run before this.
        audioCapsReceiver.unregister();
        stopPlayback();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Builds and wires a player on first use, prepares it when needed, then seeks and sets whether
     * it should play.
     */
    private void prepareAndPlay(boolean playWhenReady) {
        if (mediaPlayer == null) {
            // createRendererBuilder returns null when contentUri is unset, so contentUri must be
            // set first, as startPlayback does.
            mediaPlayer = new ExoMediaPlayer(createRendererBuilder());
            // This object gets state, video, caption and metadata events; the monitor added below
            // also gets state events, is set as metadata listener and receives stats.
            mediaPlayer.addListener(this);
            mediaPlayer.setVideoListener(this);
            mediaPlayer.setCaptionListener(this);
            mediaPlayer.setMetadataListener(this);
            mediaPlayer.seekTo(resumePosition);
            needsPrepare = true;
            playbackMonitor = new PlaybackMonitor();
            playbackMonitor.attach(this);
            // A monitoring session spans the life of one player; stopPlayback ends it.
            playbackMonitor.startSession();
            mediaPlayer.addListener(playbackMonitor);
            mediaPlayer.setMetadataListener(playbackMonitor);
            mediaPlayer.setStatsListener(playbackMonitor);
        }
        if (needsPrepare) {
            // prepare runs once per player, or again after onError has set needsPrepare.
            mediaPlayer.prepare();
            needsPrepare = false;
            resetPrepared();
        }
        // This seek follows the resume seek above, so every call starts the stream at position 0.
        mediaPlayer.seekTo(0L);
        // false prepares the stream but holds playback, which onAudioCapabilitiesChanged uses to
        // rebuild a paused player.
        mediaPlayer.setPlayWhenReady(playWhenReady);
    }

    public void stopPlayback() {
        if (songPollTimer != null) {
            songPollTimer.cancel();
            songPollTimer = null;
        }
        // The fetcher is stopped even when no player exists, so pending title fetches end.
        if (SongFetcher.getInstance() != null) {
            SongFetcher.getInstance().stop();
        }
        // Flags, status and notification change only when a player existed; a second call just
        // cancels polling.
        if (mediaPlayer != null) {
            if (station != null) {
                station.isPlaying.set(false);
            }
            if (backupStation != null) {
                backupStation.isPlaying.set(false);
            }
            if (currentStation != null) {
                currentStation.isPlaying.set(false);
            }
            ready = false;
            // paused becomes true, so the notification refreshed below shows play and delete.
            paused = !ready;
            station.statusMessage.set("Stopped");
            PlayerController.getInstance().statusText.set("Stopped");
            PlayerController.getInstance().isPlaying.set(ready);
            // The position is read before release, because release ends the player.
            resumePosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.release();
            mediaPlayer = null;
            // The monitor was created together with the player, so it is non-null whenever a
            // player existed.
            playbackMonitor.endSession();
            playbackMonitor = null;
            updateNotification(station);
            playing = false;
        }
    }

    private void resetState() {
    }

    private void resetPrepared() {

    }

    @Override
    public void showVideoPopup(View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        addTrackMenu(popup, null, ExoMediaPlayer.TYPE_VIDEO);
        popup.show();
    }

    @Override
    public void showAudioPopup(View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        // The background audio toggle sits in group 0 with id 0, apart from the group 1 track
        // items, so handleTrackSelected ignores it.
        final MenuItem audioItem = menu.add(0, 0, 0, R.string.enable_background_audio);
        audioItem.setCheckable(true);
        audioItem.setChecked(backgroundAudioEnabled);
        addTrackMenu(popup, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handled = false;
                if (item == audioItem) {
                    // isChecked still holds the state from when the menu was built, so negating it
                    // gives the new choice; the next popup shows it checked or not.
                    backgroundAudioEnabled = !item.isChecked();
                    handled = true;
                }
                return handled;
            }
        }, ExoMediaPlayer.TYPE_AUDIO);
        popup.show();
    }

    @Override
    public void showTextPopup(View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        addTrackMenu(popup, null, ExoMediaPlayer.TYPE_TEXT);
        popup.show();
    }

    @Override
    public void showVerboseLogPopup(View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        menu.add(0, 0, 0, R.string.logging_normal);
        menu.add(0, 1, 0, R.string.logging_verbose);
        // Group 0 becomes a single-choice group, and item 1 is checked when all verbose tags are
        // already on.
        menu.setGroupCheckable(0, true, true);
        menu.findItem(VerboseLogUtil.areAllTagsEnabled() ? 1 : 0).setChecked(true);
        popup.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Item 0 turns verbose logging off for all tags and item 1 turns it on.
                        if (item.getItemId() == 0) {
                            VerboseLogUtil.setEnableAllTags(false);
                        } else {
                            VerboseLogUtil.setEnableAllTags(true);
                        }
                        return true;
                    }
                });
        popup.show();
    }

    @Override
    public void hideSystemUi() {
        // Used in landscape: hides the status bar and, if present, the action bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        android.support.v7.app.ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void showSystemUi() {
        // Only the system UI flags are reset; the action bar hidden by hideSystemUi stays hidden.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Only group 1 items with a live player are handled; anything else returns false so the click
     * is not consumed.
     */
    private boolean handleTrackSelected(MenuItem item, int rendererIndex) {
        boolean returnValue;
        if (mediaPlayer != null && item.getGroupId() == 1) {
            // Item ids map back to track indexes by subtracting 2: id 3 selects track 1, and the
            // off item, id 1, passes -1.
            int trackIndex = item.getItemId() - 2;
            mediaPlayer.setSelectedTrack(rendererIndex, trackIndex);
            returnValue = true;
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume);
        }
    }

    /**
     * Chooses the builder from rendererType and gives it the stream URI and the user agent from
     * Util.getUserAgent.
     */
    private ExoMediaPlayer.RendererBuilder createRendererBuilder() {
        String userAgent = Util.getUserAgent(context, "ExoPlayerDemo");
        ExoMediaPlayer.RendererBuilder builder = null;
        // No URI yet means no builder; the null is passed to the new player.
        if(contentUri==null){
            return builder;
        }
        switch (rendererType) {
            case 0:
                // Only the DASH builder gets a DRM callback keyed by contentId and provider.
                builder =
                        new DashRendererBuilder(
                                context,
                                userAgent,
                                contentUri.toString(),
                                new DashDrmCallback(contentId, provider)
                        );
                break;
            case 1:
                builder =
                        new SmoothStreamingRendererBuilder(context, userAgent, contentUri.toString(), new SmoothStreamingDrmCallback());
                break;
            case 2:
                builder = new ExtractorRendererBuilder(context, userAgent, contentUri.toString());
                break;
            case 3:
                builder = new FileRendererBuilder(context, userAgent, contentUri);
                break;
            default:
                // Any other type is a programming error and throws.
                throw new IllegalStateException("Unsupported type: " + rendererType);
        }
        return builder;
    }

    /**
     * Fills the popup with an "off" item plus one item per track. Nothing is added when there is
     * no player or no track of this type, but the click listener is always installed.
     */
    private void addTrackMenu(
            PopupMenu popup, final PopupMenu.OnMenuItemClickListener listener, final int trackType) {
        popup.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The caller's listener runs first; the track handler runs only when that
                        // listener is absent or does not handle the click.
                        return (listener != null && listener.onMenuItemClick(item))
                                || handleTrackSelected(item, trackType);
                    }
                });
        if (mediaPlayer == null) {
            return;
        }

        int trackCount = mediaPlayer.getTrackCount(trackType);
        if (trackCount == 0) {
            return;
        }

        Menu menu = popup.getMenu();
        // The off item takes id 1 and track i takes id i + 2, matching the subtraction in
        // handleTrackSelected.
        menu.add(1, 1, 0, R.string.off);
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = mediaPlayer.getTrackFormat(trackType, i);
            menu.add(1, i + 2, 0, formatTrackDescription(format));
        }
        menu.setGroupCheckable(1, true, true);
        // A selected index of -1 maps to id 1, so the off item is checked when no track is
        // selected.
        menu.findItem(mediaPlayer.getSelectedTrack(trackType) + 2).setChecked(true);
    }

    @TargetApi(23)
    private boolean requestStoragePermission() {
        // Returns true when a request went out, which tells startPlayback to wait;
        // onRequestPermissionsResult checks the same request code 105.
        if (needsStoragePermission(contentUri)) {
            activity.requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 105);
            return true;
        } else {
            return false;
        }
    }

    @TargetApi(23)
    private boolean needsStoragePermission(Uri uri) {
        // Needed only on API 23 or later, for a local file URI, while the read permission is not
        // yet granted; network streams never need it.
        return Util.SDK_INT >= 23
                && Util.isLocalFileUri(uri)
                && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stops the current stream and forgets its position so the next player starts fresh, then
        // hands the intent to the activity.
        stopPlayback();
        resumePosition = 0;
        activity.setIntent(intent);
    }

    /**
     * Stops the current stream before another station is set. The intent is only kept.
     */
    public void setContentIntent(Intent intent) {
        // Releasing here is what lets the following setStation build a player for the new
        // station's URI.
        stopPlayback();
        resumePosition = 0;
        launchIntent = intent;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 105) {
            // An empty result array, as when the request is interrupted, counts as a denial and
            // finishes the host activity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                prepareAndPlay(true);
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Without a player the surface is not stored, so a player created later gets no
            // surface from here.
            mediaPlayer.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Detaches the player from the surface before the surface goes away.
            mediaPlayer.clearSurface();
        }
    }

    @TargetApi(19)
    private float captionFontScale() {
        // CaptioningManager needs API 19; applyCaptionSettings calls this only on 19 or later.
        CaptioningManager captioningManager =
                (CaptioningManager) activity.getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager.getFontScale();
    }

    @TargetApi(19)
    private com.google.android.exoplayer.text.CaptionStyleCompat captionStyle() {
        CaptioningManager captioningManager =
                (CaptioningManager) activity.getSystemService(Context.CAPTIONING_SERVICE);
        return com.google.android.exoplayer.text.CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
    }

    private void applyCaptionSettings() {
        // Both helpers need API 19, so older versions take the default style branch instead.
        if (Util.SDK_INT >= 19) {
            captionStyle();
            captionFontScale();
        } else {
            com.google.android.exoplayer.text.CaptionStyleCompat defaultStyle = com.google.android.exoplayer.text.CaptionStyleCompat.DEFAULT;
        }
    }

    @Override
    public void onCues(List<Cue> cues) {
    }

    @Override
    public void onMetadata(Map<String, Object> metadata) {
        // Each ID3 frame value is cast by its key, so a TXXX, PRIV or GEOB key must carry the
        // matching metadata class; other keys are logged by name only.
        for (Map.Entry m : metadata.entrySet()) {
            if ("TXXX".equals(m.getKey())) {
                com.google.android.exoplayer.metadata.TxxxMetadata txxxMetadata = (com.google.android.exoplayer.metadata.TxxxMetadata) m.getValue();
                Log.i("PlayerActivity", String.format("ID3 TimedMetadata %s: description=%s, value=%s",
                        "TXXX",
                        txxxMetadata.description,
                        txxxMetadata.value)
                );
                continue;
            }
            if ("PRIV".equals(m.getKey())) {
                com.google.android.exoplayer.metadata.PrivMetadata privMetadata = (com.google.android.exoplayer.metadata.PrivMetadata) m.getValue();
                Log.i("PlayerActivity",
                        String.format("ID3 TimedMetadata %s: owner=%s",
                                "PRIV",
                                privMetadata.owner)
                );
                continue;
            }
            if ("GEOB".equals(m.getKey())) {
                com.google.android.exoplayer.metadata.GeobMetadata geobMetadata = (com.google.android.exoplayer.metadata.GeobMetadata) m.getValue();
                Log.i("PlayerActivity",
                        String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                                "GEOB",
                                geobMetadata.mimeType,
                                geobMetadata.filename,
                                geobMetadata.description)
                );
                continue;
            }
            Log.i("PlayerActivity", String.format("ID3 TimedMetadata %s", m.getKey()));
        }
    }

    @Override
    public void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs) {
    }

    @Override
    public void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs) {
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
    }

    @Override
    public void onLoadStarted(int sourceId,
                              long length,
                              int type,
                              int trigger,
                              Format format,
                              long mediaStartTimeMs,
                              long mediaEndTimeMs) {
    }

    @Override
    public void onLoadCompleted(int sourceId,
                                long bytesLoaded,
                                int type,
                                int trigger,
                                Format format,
                                long mediaStartTimeMs,
                                long mediaEndTimeMs,
                                long elapsedRealtimeMs,
                                long loadDurationMs) {
    }

    @Override
    public void onDecoderInitialized(String decoderName,
                                     long elapsedRealtimeMs,
                                     long initializationDurationMs) {
    }

    @Override
    public void onAvailableRangeChanged(com.google.android.exoplayer.TimeRange availableRange) {

    }

    // Playback states: 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended.
    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == ExoPlayer.STATE_ENDED) {
            // The ended state also runs resetState before the state text is built.
            resetState();
        }
        String text = "playWhenReady=" + playWhenReady + ", playbackState=";
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                // Buffering leaves the status text as it was last set.
                text += "buffering";
                ready = false;
                PlayerController.getInstance().isLyricsVisible.set(true);
                break;
            case ExoPlayer.STATE_ENDED:
                // Ended clears the playing flag on all station copies.
                station.isPlaying.set(false);
                if (backupStation != null) {
                    backupStation.isPlaying.set(false);
                }
                if (currentStation != null) {
                    currentStation.isPlaying.set(false);
                }
                PlayerController.getInstance().isLyricsVisible.set(true);
                text += "ended";
                ready = false;
                break;
            case ExoPlayer.STATE_IDLE:
                text += "idle";
                ready = false;
                break;
            case ExoPlayer.STATE_PREPARING:
                text += "preparing";
                ready = false;
                PlayerController.getInstance().isLyricsVisible.set(true);
                // The "Buffering" status is copied to the backup copy, and the UI status text
                // follows.
                station.statusMessage.set("Buffering");
                if (backupStation != null) {
                    backupStation.statusMessage.set(station.statusMessage.get());
                }
                PlayerController.getInstance().statusText.set("Buffering");
                break;
            case ExoPlayer.STATE_READY:
                text += "ready";
                ready = true;
                PlayerController.getInstance().isLyricsVisible.set(false);
                // Reaching ready starts polling; the timer check inside stops a second schedule
                // when ready repeats after rebuffering.
                startSongPolling();
                station.statusMessage.set("Now Playing");
                if (backupStation != null) {
                    backupStation.statusMessage.set(station.statusMessage.get());
                }
                PlayerController.getInstance().statusText.set("Playing");
                break;
            default:
                ready = false;
                text += "unknown";
                PlayerController.getInstance().isLyricsVisible.set(false);
                break;
        }
        // paused is always the opposite of ready once a state arrives.
        if (ready) {
            paused = false;
        } else {
            paused = true;
        }
        // The notification is rebuilt on every transition so its buttons follow paused.
        updateNotification(station);
        PlayerController.getInstance().isPlaying.set(ready);
        Log.d("PlayerActivity", "onStateChanged: " + text);
        resetPrepared();
    }

    @Override
    public void onError(Exception e) {
        // Maps the exception to a message resource: DRM failures and decoder start failures get
        // specific texts.
        String errorString = null;
        if (e instanceof UnsupportedDrmException) {
            // Special case DRM failures.
            UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
            // Below API 18 DRM is unsupported; otherwise reason 1 selects the unsupported-scheme
            // text and any other reason the unknown-error text.
            errorString = activity.getString(Util.SDK_INT < 18 ? R.string.error_drm_not_supported
                    : unsupportedDrmException.reason == 1 ? R.string.error_drm_unsupported_scheme
                    : R.string.error_drm_unknown);
        } else if (e instanceof ExoPlaybackException
                && e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException =
                    (MediaCodecTrackRenderer.DecoderInitializationException) e.getCause();
            // A null decoder name means no decoder was found, because querying failed, a secure
            // decoder was required, or none exists for the MIME type; a named decoder existed but
            // failed to start.
            if (decoderInitializationException.decoderName == null) {
                if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    errorString = activity.getString(R.string.error_querying_decoders);
                } else if (decoderInitializationException.secureDecoderRequired) {
                    errorString = activity.getString(R.string.error_no_secure_decoder,
                            decoderInitializationException.mimeType);
                } else {
                    errorString = activity.getString(R.string.error_no_decoder,
                            decoderInitializationException.mimeType);
                }
            } else {
                errorString = activity.getString(R.string.error_instantiating_decoder,
                        decoderInitializationException.decoderName);
            }
        }

        // The next prepareAndPlay on this player then calls prepare again.
        needsPrepare = true;
        resetPrepared();
        resetState();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onAudioCapabilitiesChanged(com.google.android.exoplayer.audio.AudioCapabilities audioCapabilities) {
            if (mediaPlayer != null) {
                // Capabilities have changed; rebuild the player keeping its state.
                boolean wasBackgrounded = mediaPlayer.getBackgrounded();
                boolean wasPlaying = mediaPlayer.getPlayWhenReady();
                // stopPlayback also stops polling and marks the station stopped; the new player's
                // state changes set those again.
                stopPlayback();
                // The rebuilt player reuses contentUri, which still holds the stream set by
                // startPlayback.
                prepareAndPlay(wasPlaying);
                // Called on the new player, which prepareAndPlay has just created.
                mediaPlayer.setBackgrounded(wasBackgrounded);
            }
    }

    public void setErrorCallback(StatusListener errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onPlaybackError(String errorString) {
        // Marks the station and the UI as failed and tells the error callback, if one is set; the
        // backup copy's status is left unchanged.
        station.statusMessage.set("Error");
        PlayerController.getInstance().isLyricsVisible.set(false);
        PlayerController.getInstance().isPlaying.set(false);
        PlayerController.getInstance().statusText.set("Error");
        if (errorCallback != null) {
            errorCallback.onStatusChanged();
        }
    }

    public void bindNotificationActions(RemoteViews remoteViews) {
        // Three broadcast actions for the notification buttons. All use request code 0 but differ
        // by action, so they are separate PendingIntents; FLAG_UPDATE_CURRENT refreshes an
        // existing one.
        Intent deleteIntent = new Intent("com.interactive3amd.acm.delete");
        Intent pauseIntent = new Intent("com.interactive3amd.acm.pause");
        Intent playIntent = new Intent("com.interactive3amd.acm.play");
        remoteViews.setOnClickPendingIntent(R.id.btnDelete,
                PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.btnPause,
                PendingIntent.getBroadcast(context, 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.btnPlay,
                PendingIntent.getBroadcast(context, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateNotification(RadioStationDto station) {
        // A null station produces no notification.
        if (station != null) {
            String title = station.customfield_radiostation_name;
            String songName = station.currentPlayingSong;
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
            RemoteViews bigViews = new RemoteViews(context.getPackageName(), R.layout.big_notification);

            Notification n = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setContentTitle(title)
                    .setOngoing(true)
                    .build();
            Intent intent = new Intent(context, HomeActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity to the front instead of
            // starting another on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            n.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

            // Both layouts get the same button actions.
            bindNotificationActions(remoteViews);
            bindNotificationActions(bigViews);
            n.contentView = remoteViews;

            // The big layout is attached only when expanded notifications are on; every later
            // bigContentView use checks the same flag.
            if (expandedNotifications) {
                n.bigContentView = bigViews;
            }
            try {
                if (NotificationSettings.get(context, Long.valueOf(0L)) != null) {
                    boolean expanded = expandedNotifications;
                } else {
                    boolean expanded = expandedNotifications;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Paused shows play and delete and hides pause; playing shows only pause.
            if (paused) {
                n.contentView.setViewVisibility(R.id.btnPause, View.GONE);
                n.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
                n.contentView.setViewVisibility(R.id.btnDelete, View.VISIBLE);
                if (expandedNotifications) {
                    n.bigContentView.setViewVisibility(R.id.btnPause, View.GONE);
                    n.bigContentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
                    n.bigContentView.setViewVisibility(R.id.btnDelete, View.VISIBLE);
                }
            } else {
                n.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                n.contentView.setViewVisibility(R.id.btnPlay, View.GONE);
                n.contentView.setViewVisibility(R.id.btnDelete, View.GONE);
                if (expandedNotifications) {
                    n.bigContentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
                    n.bigContentView.setViewVisibility(R.id.btnPlay, View.GONE);
                    n.bigContentView.setViewVisibility(R.id.btnDelete, View.GONE);
                }
            }

            n.contentView.setTextViewText(R.id.textStatus, "OK I Have No Text");
            n.contentView.setTextViewText(R.id.textSongName, title);
            n.contentView.setTextViewText(R.id.textAlbumName, songName);

            if (expandedNotifications) {
                n.bigContentView.setTextViewText(R.id.textSongName, title);
                n.bigContentView.setTextViewText(R.id.textAlbumName, songName);
                // The big layout's status reads this.station rather than the parameter; every
                // caller passes this.station.
                n.bigContentView.setTextViewText(R.id.textStatus, this.station.statusMessage.get());
            }

            // Marks the built notification as ongoing, matching setOngoing above.
            n.flags |= Notification.FLAG_ONGOING_EVENT;
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id makes each call replace the single existing notification.
            nm.notify(18101, n);
        }
    }

    /**
     * One poll per timer tick: fetches the current title for the station's music link and shows
     * and records it when it changed.
     */
    private class SongPollTask extends TimerTask {
        @Override
        public void run() {
            if (station != null) {
                // The station is captured at poll time; the callback compares it with the current
                // station to spot a station change.
                final RadioStationDto polled = station;
                String url = station.customfield_music_link_1;
                // A station with no music link is never polled.
                if (url == null) {
                    return;
                }

                SongFetcher.getInstance().fetch(new UrlFetchTask(url) {
                    @Override
                    public void onDocumentLoaded(RemoteDocument document) {
                        try {
                            Log.d("SONG", "run: Wokr " + document.getSongTitle());

                            String nextSong;
                            // A null or empty title becomes "Unknown", so nextSong is never empty.
                            if (document.getSongTitle() != null) {
                                if (document.getSongTitle().isEmpty()) {
                                    nextSong = "Unknown";
                                } else {
                                    nextSong = document.getSongTitle();
                                }
                            } else {
                                nextSong = "Unknown";
                            }
                            // A title that arrives after the station changed is dropped.
                            if (!nextSong.isEmpty() && polled == station) {
                                // The song is stored on the station and its backup copy before the
                                // comparison, even when the title repeats.
                                station.currentPlayingSong = nextSong;
                                if (backupStation != null) {
                                    backupStation.currentPlayingSong = station.currentPlayingSong;
                                }
                                // The first title since startPlayback is shown in the notification
                                // and title and recorded in the history.
                                if (lastSongTitle == null) {
                                    lastSongTitle = nextSong;
                                    updateNotification(station);
                                    PlayerController.getInstance().stationName.set(nextSong);
                                    if (SongHistoryModel.getInstance() != null) {
                                        // History is keyed by title, so a title already present
                                        // keeps its first record and is not saved again.
                                        if(!SongHistoryModel.getInstance().historyMap.containsKey(nextSong)) {
                                            SongHistoryModel.getInstance().historyMap.put(nextSong,
                                                    new StationRecord(System.currentTimeMillis(), station));
                                            // The whole model is saved under "SongHistoryX" after
                                            // each new entry, and an open history tab reloads.
                                            SerializedStore.getInstance(context).put("SongHistoryX",
                                                    SongHistoryModel.getInstance());
                                            if(HistoryTabsFragment.current!=null){
                                                HistoryTabsFragment.current.reload();
                                            }
                                        }

                                    }
                                } else if (lastSongTitle.equalsIgnoreCase(nextSong)) {
                                    Log.d("SONG", "run: Same as Previous");
                                } else {
                                    lastSongTitle = nextSong;
                                    PlayerController.getInstance().stationName.set(nextSong);
                                    station.currentPlayingSong = nextSong;
                                    updateNotification(station);
                                    if (SongHistoryModel.getInstance() != null) {
                                        if(!SongHistoryModel.getInstance().historyMap.containsKey(nextSong)) {
                                            SongHistoryModel.getInstance().historyMap.put(nextSong,
                                                    new StationRecord(System.currentTimeMillis(), station));
                                            SerializedStore.getInstance(context).put("SongHistoryX",
                                                    SongHistoryModel.getInstance());
                                            if(HistoryTabsFragment.current!=null){
                                                HistoryTabsFragment.current.reload();
                                            }
                                        }

                                    }
                                }
                            }
                        } catch (IOException e) {
                            // Failures in the callback are printed; the timer still runs the next
                            // poll.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
