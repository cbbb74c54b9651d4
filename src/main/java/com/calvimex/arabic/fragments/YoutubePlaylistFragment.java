/*
 * Shows the videos that YoutubeDao returns as favorites and opens the details screen when one is
 * tapped. initViews publishes this instance in currentPlaylist and starts a first load with the
 * fragment itself as the task callback. doInBackground builds a new adapter from getFavorites, and
 * onTaskFinished attaches it or shows the empty text. search() reloads the same data: it creates
 * and attaches an adapter on first use, and otherwise hands the existing adapter the new list.
 * Both paths return null from the background step when there are no favorites, and that null
 * selects the empty view.
 */
package com.calvimex.arabic.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.activities.MoviesDetailsActivity;
import com.calvimex.arabic.adapter.YoutubeSongsAdapter;
import com.calvimex.arabic.database.YoutubeDao;
import com.calvimex.arabic.databinding.YoutubePlaylistBinding;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.listeners.Searchable;
import com.calvimex.arabic.listeners.VideoClickListener;
import com.calvimex.arabic.player.RadioPlayer;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.utils.LayoutUtils;
import com.calvimex.arabic.utils.MenuDialog;

import java.util.ArrayList;
import java.util.List;

public class YoutubePlaylistFragment extends BaseFragment implements View.OnClickListener, TaskCallback, Searchable, VideoClickListener {

    /**
     * Static pointer to the live playlist, set in initViews and cleared in onDestroy(), so other screens
     * can ask it to reload.
     */
    public static Searchable currentPlaylist;

    private YoutubePlaylistBinding binding;
    /**
     * Each new adapter gets removeOnDismiss set to true and this fragment as its video click
     * listener.
     */
    private YoutubeSongsAdapter playlistAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.youtube_playlist, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // Published before the first load starts, so a reload can be requested through search()
        // right away.
        currentPlaylist = this;
        binding.rcvFavoriteRadioStations.setLayoutManager(LayoutUtils.createLayoutManager(getContext()));
        new TaskLauncher(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destruction, other code reading the static field gets null instead of this
        // instance.
        currentPlaylist = null;
    }

    @Override
    public void search() {
        new TaskLauncher(new TaskCallback() {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public Object doInBackground(Object... params) {
                // Stays null when there are no favorites; onTaskFinished only tests for null, so
                // true means the list is ready.
                Boolean taskResult = null;
                List<YoutubeItem> itemVideos = new YoutubeDao(getContext()).getFavorites();
                if (itemVideos != null && itemVideos.size() > 0) {
                    // When no adapter exists yet, for example because the first load found no
                    // favorites, one is created and the setAdapter call is posted to the UI
                    // thread. Otherwise the existing adapter only receives the new list.
                    if (playlistAdapter == null) {
                        playlistAdapter = new YoutubeSongsAdapter(itemVideos, getContext());
                        playlistAdapter.removeOnDismiss = true;
                        playlistAdapter.setViewClickListener(YoutubePlaylistFragment.this);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.rcvFavoriteRadioStations.setAdapter(playlistAdapter);
                            }
                        });
                    } else
                        playlistAdapter.setItems(itemVideos);
                    // Set on both branches, so onTaskFinished refreshes the list either way.
                    taskResult = true;
                }
                return taskResult;
            }

            @Override
            public void onTaskFinished(Object result) {
                // A non-null result means doInBackground set playlistAdapter, so
                // notifyDataSetChanged always has an adapter to call.
                if (result != null) {
                    playlistAdapter.notifyDataSetChanged();
                    binding.tvNoFav.setVisibility(View.GONE);
                    binding.rcvFavoriteRadioStations.setVisibility(View.VISIBLE);
                } else {
                    // When the favorites are gone, the list is hidden, but the adapter keeps its
                    // previous items.
                    binding.tvNoFav.setVisibility(View.VISIBLE);
                    binding.rcvFavoriteRadioStations.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onTaskStarted() {

    }

    @Override
    public Object doInBackground(Object... params) {
        Boolean taskResult = null;
        List<YoutubeItem> itemVideos = new YoutubeDao(getContext()).getFavorites();
        if (itemVideos != null && itemVideos.size() > 0) {
            // The first load always creates a new adapter here, replacing any earlier one.
            playlistAdapter = new YoutubeSongsAdapter(itemVideos, getContext());
            playlistAdapter.removeOnDismiss = true;
            playlistAdapter.setViewClickListener(YoutubePlaylistFragment.this);
            taskResult = true;
        }
        return taskResult;
    }

    @Override
    public void onTaskFinished(Object result) {
        if (result != null) {
            // The adapter is attached only after the task, and only when there were favorites to
            // show.
            binding.rcvFavoriteRadioStations.setAdapter(playlistAdapter);
            binding.tvNoFav.setVisibility(View.GONE);
            binding.rcvFavoriteRadioStations.setVisibility(View.VISIBLE);
        } else {
            binding.tvNoFav.setVisibility(View.VISIBLE);
            binding.rcvFavoriteRadioStations.setVisibility(View.GONE);
        }

    }

    @Override
    public void onVideoClick(View v, int selectedIndex, Object itemList) {
        // itemList must be an ArrayList of YoutubeItem, and selectedIndex must lie within it.
        ArrayList<YoutubeItem> videos = (ArrayList<YoutubeItem>) itemList;
        YoutubeItem itemModel = videos.get(selectedIndex);
        // Mutes the radio player before opening the details screen; YoutubeSearchFragment sets the
        // volume back to 1 in its onResume.
        if (RadioPlayer.getInstance() != null)
            RadioPlayer.getInstance().setVolume(0);
        // The whole list, the chosen item and its index go into the intent as extras.
        startActivity(new Intent(getContext(), MoviesDetailsActivity.class).putExtra("movie", videos).putExtra("model", itemModel).putExtra("index", selectedIndex));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Any click handled here opens the menu dialog; the view is not checked.
        new MenuDialog(getActivity());
    }
}
