/*
 * Maps media-button key events and the app's custom notification actions onto the shared
 * RadioPlayer. Stop and pause stop playback and play starts it. The headset hook and play/pause
 * keys toggle playback according to the playing flag, and the delete action clears notification
 * 18101. Each branch acts only when RadioPlayer.getInstance() is non-null.
 */
package com.calvimex.arabic.playernotification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.calvimex.arabic.player.RadioPlayer;

public class PlayerNotificationBroadcast extends BroadcastReceiver {

    /**
     * Uses the runtime class, so a subclass reports its own name.
     */
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            // equals is called on the action itself, so a null action throws, and the catch at the
            // end absorbs it.
            if (intent.getAction().equals(
                    Intent.ACTION_MEDIA_BUTTON)) {
                // Missing extras or a missing key event likewise throw and are caught below.
                KeyEvent event = (KeyEvent) intent
                        .getExtras().get(Intent.EXTRA_KEY_EVENT);
                // Only key release acts, so one press, which sends both down and up, triggers a
                // single action.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_MEDIA_STOP: {
                            if (RadioPlayer.getInstance() != null) {
                                RadioPlayer.getInstance().stopPlayback();
                            }
                            break;
                        }
                        // A toggle: if the player is playing it is stopped, otherwise playback is
                        // started.
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                            if (RadioPlayer.getInstance() != null)
                                if (RadioPlayer.getInstance() != null) {
                                    if (RadioPlayer.getInstance().playing)
                                        RadioPlayer.getInstance().stopPlayback();
                                    else
                                        RadioPlayer.getInstance().startPlayback();
                                }
                            break;
                        // Pause is mapped to stopPlayback; this receiver has no separate paused
                        // state.
                        case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                            if (RadioPlayer.getInstance() != null) {
                                RadioPlayer.getInstance().stopPlayback();
                            }
                            break;
                        }
                        case KeyEvent.KEYCODE_MEDIA_PLAY: {
                            if (RadioPlayer.getInstance() != null) {
                                RadioPlayer.getInstance().startPlayback();
                            }
                            break;
                        }
                        // Same toggle as the headset hook, driven by the playing flag.
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                            if (RadioPlayer.getInstance() != null)
                                if (RadioPlayer.getInstance() != null) {
                                    if (RadioPlayer.getInstance().playing)
                                        RadioPlayer.getInstance().stopPlayback();
                                    else
                                        RadioPlayer.getInstance().startPlayback();
                                }
                            break;
                        }
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                            Log.d("TAG", "TAG: KEYCODE_MEDIA_PREVIOUS");
                            if (RadioPlayer.getInstance() != null) {

                            }
                            break;
                        }
                        case KeyEvent.KEYCODE_MEDIA_NEXT: {
                            Log.d("TAG", "TAG: KEYCODE_MEDIA_NEXT");
                            if (RadioPlayer.getInstance() != null) {

                            }
                            break;
                        }
                    }
                }
            } else if (intent.getAction().equals(
                    "com.interactive3amd.acm.play")) {
                // The custom actions are matched by exact string equality.
                if (RadioPlayer.getInstance() != null) {
                    RadioPlayer.getInstance().startPlayback();
                }
            } else if (intent.getAction().equals(
                    "com.interactive3amd.acm.pause")) {
                if (RadioPlayer.getInstance() != null) {
                    RadioPlayer.getInstance().stopPlayback();
                }
            } else if (intent.getAction().equals(
                    "com.interactive3amd.acm.next")) {
                if (RadioPlayer.getInstance() != null) {
                }
            } else if (intent.getAction().equals(
                    "com.interactive3amd.acm.delete")) {
                // The notification is cancelled only while a player instance exists; 18101 is the
                // same id that RadioPlayerService cancels when it is created.
                if (RadioPlayer.getInstance() != null) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(18101);
                }
            } else if (intent.getAction().equals(
                    "com.interactive3amd.acm.previous")) {
                if (RadioPlayer.getInstance() != null) {
                }
            }

        } catch (Exception e) {
            // Every failure in this receiver ends here; it is printed and the broadcast is
            // otherwise ignored.
            e.printStackTrace();

        }
    }

}
