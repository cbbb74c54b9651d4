package com.calvimex.arabic.listeners;

/**
 * onShow when a favourite is added, onHide when it is removed; both may run on a worker thread.
 */
public interface VisibilityListener {
    void onShow();

    void onHide();
}
