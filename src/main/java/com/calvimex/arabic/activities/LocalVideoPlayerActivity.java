/*
 * Plays one local video file full screen through ExoMediaPlayer, and builds a fresh player on each
 * resume. onResume first makes sure external storage can be read, then preparePlayer creates the
 * player from the intent's data Uri, seeks to the saved position, prepares it and starts playback.
 * onPause calls releasePlayer, which stores the position and drops the player, so a pause and
 * resume continues where it left off. The SurfaceHolder callbacks attach and detach the drawing
 * surface whenever it appears or disappears, independent of when the player exists. Player events
 * update the status text, the progress bar and the two buttons, and the needsPrepare flag links an
 * error to the retry path.
 */
package com.calvimex.arabic.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.util.Util;
import com.google.android.exoplayer.util.VerboseLogUtil;
import com.calvimex.arabic.R;
import com.calvimex.arabic.databinding.ActivityLocalVideoPlayerBinding;
import com.calvimex.arabic.databinding.VideoPlayerViewBinding;
import com.calvimex.arabic.player.smooth.ExoMediaPlayer;
import com.calvimex.arabic.player.smooth.FileRendererBuilder;

import java.util.List;

/**
 * Plays a saved video full screen. The intent carries the video file Uri as its data; its only
 * sender (the lip-sync list) always gives content_type 3, a file. Replay shows when the video
 * ends, retry after an error.
 */
public class LocalVideoPlayerActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener,
        ExoMediaPlayer.PlayerEventListener, ExoMediaPlayer.VideoListener, ExoMediaPlayer.CaptionListener {

    /**
     * This is the included player layout's binding. It holds the surface, the status text and all
     * the control views the callbacks update.
     */
    private VideoPlayerViewBinding playerView;
    /**
     * The player is null before the first prepare and after each pause, since releasePlayer clears
     * it.
     */
    private ExoMediaPlayer player;
    /**
     * The flag is set when a new player is built or an error arrives, and cleared once prepare has
     * run. Between those points it also decides whether the retry button shows.
     */
    private boolean needsPrepare;
    /**
     * The position is saved by releasePlayer and restored by seekTo on the next build. It starts
     * at 0, so the first play begins at the start.
     */
    private long playerPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLocalVideoPlayerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_local_video_player);
        playerView = binding.videoPlayerView;
        // The callback is registered before any player exists, so whichever comes first, the
        // surface or the player, the other side hands the surface over.
        playerView.surfaceView.getHolder().addCallback(this);
        playerView.retryButton.setOnClickListener(this);
        playerView.replayButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A player that already exists is kept, so a resume after a permission dialog does not
        // build a second one.
        if (player == null) {
            // Saved videos lie in external storage.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult, which either prepares the
                // player or closes the screen.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 105);
            } else {
                preparePlayer();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read, since one permission is asked for. An empty result array,
        // as from a cancelled request, is treated as a denial and finishes the activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            preparePlayer();
        } else {
            finish();
        }
    }

    private void preparePlayer() {
        if (player == null) {
            player = new ExoMediaPlayer(new FileRendererBuilder(this, Util.getUserAgent(this, "ExoPlayerDemo"), getIntent().getData()));
            player.addListener(this);
            player.setVideoListener(this);
            player.setCaptionListener(this);
            // Seeking before prepare restores the position saved at the last release.
            player.seekTo(playerPosition);
            needsPrepare = true;
        }
        // After an error, the existing player is prepared again here without being rebuilt.
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
        }
        // If the surface is not valid yet, surfaceCreated attaches it once it is.
        if (playerView.surfaceView.getHolder().getSurface().isValid()) {
            player.setSurface(playerView.surfaceView.getHolder().getSurface());
        }
        player.setPlayWhenReady(true);
    }

    private void releasePlayer() {
        if (player != null) {
            // The position has to be read before release, because the player reference is dropped
            // right after.
            playerPosition = player.getCurrentPosition();
            player.release();
            player = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.retry_button:
                preparePlayer();
                break;
            case R.id.replayBtn:
                // Replay goes back to position 0 and resumes playback on the same player without
                // preparing it again.
                player.seekTo(0);
                player.setPlayWhenReady(true);
                break;
        }
    }

    // The layout's control buttons call these four.
    public void showVideoPopup(View view) {
        showTrackPopup(view, ExoMediaPlayer.TYPE_VIDEO);
    }

    public void showAudioPopup(View view) {
        showTrackPopup(view, ExoMediaPlayer.TYPE_AUDIO);
    }

    public void showTextPopup(View view) {
        showTrackPopup(view, ExoMediaPlayer.TYPE_TEXT);
    }

    public void showVerboseLogPopup(View view) {
        VerboseLogUtil.setEnableAllTags(!VerboseLogUtil.areAllTagsEnabled());
        playerView.verboseLogControls.setText(VerboseLogUtil.areAllTagsEnabled() ? R.string.logging_verbose : R.string.logging_normal);
    }

    /**
     * Lists "off" and each track of the type (0 video, 1 audio, 2 text); item ids are the track
     * index plus 2.
     */
    private void showTrackPopup(View anchor, final int type) {
        if (player == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(this, anchor);
        Menu menu = popup.getMenu();
        menu.add(1, 1, 0, R.string.off);
        for (int i = 0; i < player.getTrackCount(type); i++) {
            // Ids are offset by 2 so that id 1 stays "off". Track 0 becomes id 2, and picking
            // "off" passes 1 - 2 = -1 to setSelectedTrack.
            menu.add(1, i + 2, 0, player.getTrackFormat(type, i).mimeType);
        }
        // Making the group checkable with the exclusive flag set turns the items into a
        // single-choice list, so checking one item unchecks the rest.
        menu.setGroupCheckable(1, true, true);
        // A type with no tracks has no item for its selected track.
        MenuItem selected = menu.findItem(player.getSelectedTrack(type) + 2);
        if (selected != null) {
            selected.setChecked(true);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                player.setSelectedTrack(type, item.getItemId() - 2);
                return true;
            }
        });
        popup.show();
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        playerView.playerStateView.setText("playWhenReady=" + playWhenReady + ", playbackState=" + playbackState);
        // The spinner shows only while the player is preparing or buffering, and it hides in every
        // other state.
        playerView.progressBarPlayer.setVisibility(playbackState == ExoPlayer.STATE_PREPARING || playbackState == ExoPlayer.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        playerView.replayButton.setVisibility(playbackState == ExoPlayer.STATE_ENDED ? View.VISIBLE : View.GONE);
        // The retry button stays visible as long as a prepare is still owed after an error.
        playerView.retryButton.setVisibility(needsPrepare ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Exception e) {
        needsPrepare = true;
        playerView.playerStateView.setText(e.getMessage());
        playerView.retryButton.setVisibility(View.VISIBLE);
        playerView.progressBarPlayer.setVisibility(View.GONE);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        playerView.shutter.setVisibility(View.GONE);
        // A height of 0 falls back to a ratio of 1 instead of dividing by zero. For example, 1280
        // by 720 with a pixel ratio of 1 gives about 1.78.
        playerView.videoFrame.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
    }

    @Override
    public void onCues(List<Cue> cues) {
        playerView.subtitles.setCues(cues);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // The surface is cleared so the player stops drawing to a surface that no longer
            // exists. surfaceCreated supplies a new one if the surface comes back.
            player.clearSurface();
        }
    }
}
