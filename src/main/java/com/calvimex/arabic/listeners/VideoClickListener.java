package com.calvimex.arabic.listeners;

import android.view.View;

/**
 * itemList is the adapter's whole item list.
 */
public interface VideoClickListener {
    void onVideoClick(View v, int selectedIndex, Object itemList);
}
