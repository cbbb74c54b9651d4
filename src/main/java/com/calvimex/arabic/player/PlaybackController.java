package com.calvimex.arabic.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The player's side of a host screen: the screen forwards its lifecycle, orientation changes and
 * the track popups' anchors here.
 */
public interface PlaybackController {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onPortrait();

    void onLandscape();

    void showVideoPopup(View anchor);

    void showAudioPopup(View anchor);

    void showTextPopup(View anchor);

    void showVerboseLogPopup(View anchor);
}
