/*
 * Shows the user's favorite radio stations in a list with a fast scroller, or a message when there
 * are none. onCreateView inflates the layout and calls setupRecyclerView, which creates the
 * loading dialog and runs loadStations. That hands this fragment to TaskLauncher, so
 * doInBackground turns favoriteStation's map into the stations list and onTaskFinished builds the
 * adapter, layout manager and fast scroller, then hides the dialog. search() repeats the list
 * build in its own callback and swaps the new list into the existing adapter. Both paths also sync
 * each station's play state with the RadioPlayer singleton and may set the static
 * RadioStationAdapter.playingStation. favoriteStation is public and has to be assigned before
 * onCreateView, or the first load builds no list.
 */
package com.calvimex.arabic.fragments;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.adapter.RadioStationAdapter;
import com.calvimex.arabic.databinding.RadiostationsFragmentBinding;
import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.listeners.Searchable;
import com.calvimex.arabic.player.RadioPlayer;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.uiviews.ConfirmDialogHelper;
import com.calvimex.arabic.uiviews.ProgressDialogHelper;
import com.calvimex.arabic.utils.LayoutUtils;
import com.calvimex.arabic.utils.MenuDialog;

import java.util.ArrayList;

public class FavoriteStationsFragment extends BaseFragment implements View.OnClickListener, TaskCallback, Searchable {

    /**
     * Holds the inflated layout; it stays null until onCreateView has run, which is why search()
     * checks it before use.
     */
    private RadiostationsFragmentBinding binding;


    /**
     * Built by doInBackground or by search()'s task; it stays null until favoriteStation was
     * present at a load, and onTaskFinished binds nothing while it is null.
     */
    private ArrayList<RadioStationDto> stations;
    /**
     * Created by the first task that finishes with a list; search() reuses it when present and
     * only replaces its items.
     */
    private RadioStationAdapter adapter;
    public FavoriteStationModel favoriteStation;
    private ProgressDialogHelper loadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root to
        // container itself.
        binding =  DataBindingUtil.inflate(inflater, R.layout.radiostations_fragment, container, false);

        setupRecyclerView();

        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be an AppCompatActivity; the up arrow is turned off only
        // when an action bar exists.
        if (((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Any click routed to this listener shows the confirm dialog; only the positive button has a
     * listener, which creates a MenuDialog for the host activity, and the negative button is given
     * none.
     */
    @Override
    public void onClick(View view) {
        // Simply Tell the User Whats Playing Disabled.
        ConfirmDialogHelper.showConfirmDialog(getContext(), "Whats playing has been disabled.",
                "To access this and many more awesome features download the official RadioLit App from the Google Play Store absolutely FREE",
                "Download", "Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        new MenuDialog(getActivity());

                    }
                }, null);
    }

    private void setupRecyclerView(){
        // This layout manager lasts only until onTaskFinished installs its own LinearLayoutManager
        // subclass.
        binding.favoritesList.setLayoutManager(LayoutUtils.createLayoutManager(getContext()));
        // INVISIBLE hides the "no favorites" text but keeps its space: with 3 favorites it is
        // hidden, with 0 it shows. When favoriteStation is null neither is set and the layout's
        // default stays.
        if(favoriteStation != null)
            binding.noFavText.setVisibility(favoriteStation.favoriteStationsMap.size() > 0 ? View.INVISIBLE : View.VISIBLE);
        // The dialog must exist before loadStations shows it and onTaskFinished hides it.
        loadingDialog = new ProgressDialogHelper(getContext());
        loadStations();
    }

    /**
     * Public so a reload can be started from outside; each call shows the dialog and launches a
     * new task with this fragment as callback, so onTaskFinished builds a fresh adapter every
     * time.
     */
    public void loadStations(){
        loadingDialog.showMessage("Loading Radio Stations");
        new TaskLauncher(this);
    }

    @Override
    public void onTaskStarted() {

    }

    /**
     * Walks the favorites map in its key set's order; every station's now-playing line is reset to
     * its genres with showNowPlaying false. The null it returns is ignored by onTaskFinished.
     */
    @Override
    public Object doInBackground(Object... params) {
        if(favoriteStation != null) {
            // A new list per run, so an earlier load's stations are not appended to.
            stations = new ArrayList<RadioStationDto>();
            for (Integer station_id: favoriteStation.favoriteStationsMap.keySet()){
                RadioStationDto stationDto = favoriteStation.favoriteStationsMap.get(station_id);
                stationDto.showNowPlaying.set(false);
                stationDto.nowPlaying.set(stationDto.customfield_genres);
                stations.add(stationDto);

                // When no RadioPlayer instance exists, isPlaying keeps whatever value the DTO
                // already had.
                if (RadioPlayer.getInstance() != null) {
                    // The matching station becomes the player's currentStation and takes the
                    // player's playing flag and status message. E.g. with the player on id 42 and
                    // playing, the favorite with id 42 gets isPlaying true and every other
                    // favorite false.
                    if (stationDto.id == RadioPlayer.getInstance().currentStationId) {
                        RadioPlayer.getInstance().currentStation = stationDto;
                        //restore playback icon
                        stationDto.isPlaying.set(RadioPlayer.getInstance().playbackState.isPlaying.get());
                        //restore status message (if any)
                        if(RadioPlayer.getInstance() != null) {
                            stationDto.statusMessage = RadioPlayer.getInstance().playbackState.statusMessage;
                        }
                        // mark this station as the adapter's active station
                        if(RadioStationAdapter.playingStation==null){
                            // Only filled when empty, so an active station already recorded there
                            // is kept.
                            RadioStationAdapter.playingStation = stationDto;
                        }
                    }else
                        stationDto.isPlaying.set(false);
                }
            }
        }
        return null;
    }

    @Override
    public void onTaskFinished(Object result) {

        if(stations != null) {
            adapter = new RadioStationAdapter(stations, getContext(), binding.favoritesList);
            adapter.inFavoritesMode  = true;
            adapter.favoriteStations = favoriteStation;
            binding.favoritesList.setAdapter(adapter);
            // Replaces the layout manager from setupRecyclerView; after each layout pass it
            // decides whether the fast scroller is needed.
            binding.favoritesList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                    int firstVisibleItemPosition = findFirstVisibleItemPosition();
                    switch (firstVisibleItemPosition) {
                        // NO_POSITION means no row is laid out, as with an empty list, so the
                        // scroller is hidden.
                        case RecyclerView.NO_POSITION:
                            // no item is visible
                            binding.fastScroller.setVisibility(View.GONE);
                            break;
                        // At the top of the list the scroller shows only when items exceed the
                        // rows on screen: rows 0 to 7 visible gives 8, so 20 items show it and 8
                        // hide it. Scrolled positions leave its visibility as it was.
                        case 0:
                               //  displaying first visible position.
                            int lastPos = findLastVisibleItemPosition();
                            int visibleItems = lastPos - firstVisibleItemPosition + 1;
                            if(adapter != null)
                                binding.fastScroller.setVisibility(adapter.getItemCount() > visibleItems ? View.VISIBLE : View.GONE);
                            break;
                        default:
                            //  displaying any position other than first.
                            break;
                    }
                }
            });

            // Now we need to hook the recycler view to the fast scroller to move along
            binding.fastScroller.setRecyclerView(binding.favoritesList);
            // Supplies the layout and the bubble and handle view ids the scroller draws with.
            binding.fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
        }
        // Runs whether or not a list was built, so the dialog from loadStations is hidden either
        // way.
        loadingDialog.hide();
    }

    /**
     * Rebuilds the list from the favorites map in a separate callback, so favorites changed
     * elsewhere show up; unlike loadStations it shows no loading dialog.
     */
    @Override
    public void search() {
        // Reload Stations from Favorites
        new TaskLauncher(new TaskCallback() {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public Object doInBackground(Object... params) {
                // With no favoriteStation nothing is built and stations keeps its previous value.
                if(favoriteStation != null) {
                    // On the first load, the playing station always replaces
                    // RadioStationAdapter.playingStation. Later reloads set it only when it is
                    // null.
                    if(stations==null){
                        // Unlike the reload branch, this one does not set RadioPlayer's
                        // currentStation for the matching station.
                        stations = new ArrayList<RadioStationDto>();
                        for (Integer station_id: favoriteStation.favoriteStationsMap.keySet()){
                            RadioStationDto stationDto = favoriteStation.favoriteStationsMap.get(station_id);
                            stationDto.showNowPlaying.set(false);
                            stationDto.nowPlaying.set(stationDto.customfield_genres);
                            stations.add(stationDto);

                            if (RadioPlayer.getInstance() != null && stationDto.id == RadioPlayer.getInstance().currentStationId) {
                                //restore playback icon
                                stationDto.isPlaying.set(RadioPlayer.getInstance().playbackState.isPlaying.get());
                                //restore status message (if any)
                                if(RadioPlayer.getInstance() != null) {
                                    stationDto.statusMessage = RadioPlayer.getInstance().playbackState.statusMessage;
                                }
                                // mark this station as the adapter's active station
                                RadioStationAdapter.playingStation = stationDto;

                            }else
                                stationDto.isPlaying.set(false);
                        }


                    }else {
                        // Later reloads fill a new list, so the list the adapter shows is not
                        // changed off the UI thread; onTaskFinished hands the new one over.
                        stations = new ArrayList<RadioStationDto>();
                        // Same reset and player sync as the fragment's own doInBackground,
                        // including setting the player's currentStation.
                        for (Integer station_id : favoriteStation.favoriteStationsMap.keySet()){
                            RadioStationDto stationDto = favoriteStation.favoriteStationsMap.get(station_id);
                            stationDto.nowPlaying.set(stationDto.customfield_genres);
                            stationDto.showNowPlaying.set(false);
                            stations.add(stationDto);

                            if (RadioPlayer.getInstance() != null && stationDto.id == RadioPlayer.getInstance().currentStationId) {
                                RadioPlayer.getInstance().currentStation = stationDto;
                                //restore playback icon
                                stationDto.isPlaying.set(RadioPlayer.getInstance().playbackState.isPlaying.get());
                                //restore status message (if any)
                                if(RadioPlayer.getInstance() != null) {
                                    stationDto.statusMessage = RadioPlayer.getInstance().playbackState.statusMessage;
                                }
                                // mark this station as the adapter's active station
                                if(RadioStationAdapter.playingStation==null){
                                    RadioStationAdapter.playingStation = stationDto;
                                }
                            }else
                                stationDto.isPlaying.set(false);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onTaskFinished(Object result) {
                // The adapter is still null when no earlier load bound a list; this path creates
                // it but keeps the layout manager from setupRecyclerView and does not hook up the
                // fast scroller.
                if(adapter == null) {
                    adapter = new RadioStationAdapter(stations, getContext(),binding.favoritesList);
                    adapter.inFavoritesMode  = true;
                    adapter.favoriteStations = favoriteStation;
                    binding.favoritesList.setAdapter(adapter);
                }
                else {
                    // Otherwise the existing adapter takes the new list and redraws every row.
                    adapter.setItems(stations);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Runs right after launching the task and reads the map directly, so the empty text
        // updates without waiting for the reload.
        if(favoriteStation != null && binding!=null) {
            binding.noFavText.setVisibility(favoriteStation.favoriteStationsMap.size() > 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

}
