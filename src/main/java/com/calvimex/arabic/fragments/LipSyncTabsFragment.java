/*
 * Hosts a pager with a single Lip Synced page showing LipSyncSongsFragment, under a player view
 * bound to PlayerController, and loads an ad into its root view. The static current marks this
 * fragment while it is resumed, and onUserVisible selects item 4 of the bottom menu.
 * getLipSyncFragment gives other code the page instance the pager was built with.
 */
package com.calvimex.arabic.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.adapter.BottomMenuAdapter;
import com.calvimex.arabic.adapter.FragmentsPagerAdapter;
import com.calvimex.arabic.databinding.LipsyncFragmentBinding;
import com.calvimex.arabic.listeners.Reloadable;
import com.calvimex.arabic.model.PlayerController;

import java.util.ArrayList;

public class LipSyncTabsFragment extends BaseFragment implements Reloadable {

    /**
     * Set in onResume and cleared in onPause, so it is null whenever this screen is not resumed.
     */
    public static Reloadable current;
    /**
     * One title per entry in pages, in the same order.
     */
    private static final ArrayList<String> tabTitles = new ArrayList<String>() {{
        add("Lip Synced");
    }};
    private LipsyncFragmentBinding binding;
    /**
     * Made once per fragment, so getLipSyncFragment returns the same object handed to the pager.
     */
    private ArrayList<BaseFragment> pages = new ArrayList<BaseFragment>() {{
        add(new LipSyncSongsFragment());
    }};

    public LipSyncSongsFragment getLipSyncFragment() {
        return (LipSyncSongsFragment) pages.get(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        current = this;
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        current = null;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (BottomMenuAdapter.getInstance() != null) {
            BottomMenuAdapter.getInstance().selectedIndex = 4;
            BottomMenuAdapter.getInstance().notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.lipsync_fragment, container, false);

        setupTabs();

        return binding.getRoot();
    }

    private void setupTabs() {
        // Called directly so the bottom menu selection is set when the view is created, not only
        // when the page becomes user-visible.
        onUserVisible();
        binding.setViewModel(PlayerController.getInstance());
        PlayerController.getInstance().loadAd(binding.getRoot());
        binding.contentBinding.includedLayout.setViewModel(PlayerController.getInstance());
        binding.contentBinding.viewPager.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager(), pages, tabTitles));
    }

    @Override
    public void reload() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LipSyncSongsFragment lipSyncSongsFragment = (LipSyncSongsFragment) pages.get(0);
                if (lipSyncSongsFragment != null) {
                }
            }
        });
    }
}
