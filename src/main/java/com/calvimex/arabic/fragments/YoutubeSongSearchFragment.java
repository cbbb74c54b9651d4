package com.calvimex.arabic.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvimex.arabic.listeners.FavoritesListener;
import com.calvimex.arabic.model.PlayerController;

/**
 * The standalone video search opened from the song history with query set to a song title. It
 * searches on open and shows the results as YoutubeSearchFragment does, with its own search box
 * and player. While it lives it is favoritesListener, so the video screen can refresh its hearts.
 */
public class YoutubeSongSearchFragment extends YoutubeSearchFragment implements FavoritesListener, View.OnClickListener, TextView.OnEditorActionListener {

    public static FavoritesListener favoritesListener;
    public String query;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        favoritesListener = this;
        binding.includedPlayer.setViewModel(PlayerController.getInstance());
        PlayerController.getInstance().loadAd(view);
        ((View) binding.etSearchBox.getParent()).setVisibility(View.VISIBLE);
        binding.etSearchBox.setText(query);
        binding.etSearchBox.setOnEditorActionListener(this);
        binding.iBtnSearch.setOnClickListener(this);
        search(query);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (favoritesListener == this) {
            favoritesListener = null;
        }
    }

    /**
     * Re-reads each result's favourite state.
     */
    @Override
    public void refreshFavorites() {
        setResults(results);
    }

    @Override
    public void onClick(View view) {
        query = binding.etSearchBox.getText().toString();
        search(query);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        onClick(v);
        return true;
    }
}
