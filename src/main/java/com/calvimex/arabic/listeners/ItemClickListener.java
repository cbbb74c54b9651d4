package com.calvimex.arabic.listeners;

import android.view.View;

/**
 * item may be null, and view is null when an adapter calls its own listener.
 */
public interface ItemClickListener<T> {
    void onItemClick2(T item, View view, int position);
}
