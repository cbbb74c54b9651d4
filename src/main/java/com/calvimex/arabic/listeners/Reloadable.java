package com.calvimex.arabic.listeners;

/**
 * reload may be called from a worker thread (RadioPlayer's Timer).
 */
public interface Reloadable {
    void reload();
}
