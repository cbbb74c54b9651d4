package com.calvimex.arabic.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutUtils {

    /**
     * A vertical list, first item at the top.
     */
    public static LinearLayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }
}
