package com.calvimex.arabic.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * When getView() is non-null, onResume() makes it clickable and onPause() makes it unclickable. resumed records which
 * of the two ran last.
 */
public abstract class BaseFragment extends Fragment {
    protected boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            getView().setClickable(true);
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getView() != null) {
            getView().setClickable(false);
        }
        resumed = false;
    }


    public void onUserVisible() {

    }
}
