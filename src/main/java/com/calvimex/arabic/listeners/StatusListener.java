package com.calvimex.arabic.listeners;

/**
 * Called by RadioPlayer when the current station fails to play.
 */
public interface StatusListener {
    void onStatusChanged();
}
