package com.calvimex.arabic.fragments;

import android.support.v4.app.Fragment;

/**
 * When p() is non-null, q() makes it clickable and r() makes it unclickable. resumed records which
 * of the two ran last.
 */
public abstract class BaseFragment extends Fragment {
    protected boolean resumed = false;

    @Override
    public void q() {
        super.q();
        if (p() != null) {
            p().setClickable(true);
            if (((android.support.v7.app.c) i()).f() != null)
                ((android.support.v7.app.c) i()).f().a(true);
        }
        resumed = true;
    }

    @Override
    public void r() {
        super.r();
        if (p() != null) {
            p().setClickable(false);
        }
        resumed = false;
    }


    public void onUserVisible() {

    }
}
