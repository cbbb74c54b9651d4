/*
 * Hosts a two-tab pager, song history then video playlist, under a player view bound to
 * PlayerController, and loads an ad into its root view. The static fields current and visible mark
 * this fragment while it is resumed. Other code can then call reload, which refreshes the song
 * history page on the UI thread.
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
import com.calvimex.arabic.databinding.HistoryFragmentBinding;
import com.calvimex.arabic.listeners.Reloadable;
import com.calvimex.arabic.model.PlayerController;

import java.util.ArrayList;

public class HistoryTabsFragment extends BaseFragment implements Reloadable {

    /**
     * Set in onResume and cleared in onPause, so it is null whenever this screen is not resumed.
     */
    public static Reloadable current;
    public static boolean visible = false;
    /**
     * Kept in the same order as pages, since both lists go to FragmentsPagerAdapter together.
     */
    private static final ArrayList<String> tabTitles = new ArrayList<String>() {{
        add("Song History");
        add("Video Playlist");
    }};
    private HistoryFragmentBinding binding;
    /**
     * reload casts index 0 to SongHistoryFragment, so that page must stay first.
     */
    private ArrayList<BaseFragment> pages = new ArrayList<BaseFragment>() {{
        add(new SongHistoryFragment());
        add(new YoutubePlaylistFragment());
    }};

    @Override
    public void onResume() {
        super.onResume();
        current = this;
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        visible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        current = null;
        visible = false;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (BottomMenuAdapter.getInstance() != null) {
            BottomMenuAdapter.getInstance().selectedIndex = 3;
            BottomMenuAdapter.getInstance().notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.history_fragment, container, false);

        setupTabs();

        return binding.getRoot();
    }

    private void setupTabs() {
        // Called directly so the bottom menu selection is set when the view is created, not only
        // when the page becomes user-visible.
        onUserVisible();
        binding.setViewModel(PlayerController.getInstance());
        PlayerController.getInstance().loadAd(binding.getRoot());
        binding.historyContent.includePlayer.setViewModel(PlayerController.getInstance());
        binding.historyContent.vpFlashCards.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager(), pages, tabTitles));
        // Runs after the pager has its adapter, so the tabs are made from its pages.
        binding.tabCards.setupWithViewPager(binding.historyContent.vpFlashCards);
    }

    @Override
    public void reload() {
        // Posted to the UI thread so reload may be called from a background thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SongHistoryFragment songHistoryFragment = (SongHistoryFragment) pages.get(0);
                if (songHistoryFragment != null) {
                    songHistoryFragment.refreshHistory();
                }
            }
        });
    }
}
