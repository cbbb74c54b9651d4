/*
 * Callback through which a screen re-reads and redraws its favourite markers.
 */
package com.calvimex.arabic.listeners;

public interface FavoritesListener {
    void refreshFavorites();
}
