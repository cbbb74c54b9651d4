package com.calvimex.arabic.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Shows fragment over what the container shows, on the back stack, so Up or Back returns to what
 * was there as it was. Each screen's layout is opaque and covers what is below it.
 */
public class FragmentNavigator {

    public FragmentNavigator(FragmentActivity activity, Fragment fragment, int containerId) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }
}
