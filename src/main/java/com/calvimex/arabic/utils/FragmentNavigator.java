package com.calvimex.arabic.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Shows fragment in the container on the back stack, so Up or Back returns to what was there.
 */
public class FragmentNavigator {

    public FragmentNavigator(FragmentActivity activity, Fragment fragment, int containerId) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }
}
