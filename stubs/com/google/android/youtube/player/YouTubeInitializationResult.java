// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: the result an
// initialization fails with.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
