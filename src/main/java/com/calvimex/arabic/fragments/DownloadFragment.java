/*
 * Full-screen page with one action button that opens a MenuDialog. onResume enters full screen,
 * hides the up arrow, and disables and hides the shared HomeActivity.menuView. onPause enables and
 * shows menuView and leaves full screen again, so each step in one method must keep its
 * counterpart in the other.
 */
package com.calvimex.arabic.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.activities.HomeActivity;
import com.calvimex.arabic.databinding.BaseContentBinding;
import com.calvimex.arabic.utils.ActivityUtils;
import com.calvimex.arabic.utils.MenuDialog;

public class DownloadFragment extends BaseFragment implements View.OnClickListener {

    private BaseContentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_download, container, false);

        setupListeners();

        return binding.getRoot();
    }

    private void setupListeners() {
        // The listener is set on the action button, and onClick acts only when the clicked view's
        // id is btnDownloadMainApp.
        binding.content.actionButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityUtils.enterFullScreen(getActivity());
        HomeActivity.menuView.setClickable(false);
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // menuView is a static view of HomeActivity, so this hides it for the whole activity until
        // onPause.
        HomeActivity.menuView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeActivity.menuView.setClickable(true);
        ActivityUtils.exitFullScreen(getActivity());
        HomeActivity.menuView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDownloadMainApp:
                new MenuDialog(getActivity());
                break;
        }
    }

}
