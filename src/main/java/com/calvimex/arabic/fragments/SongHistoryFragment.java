/*
 * Lists the keys of the shared song history map in reverse of the map's key order, and opens a
 * video song search for a key when its row is tapped. loadHistory builds the adapter in a
 * TaskLauncher task and attaches it with a layout manager that shows or hides the fast scroller.
 * When the map is empty, it shows a placeholder text instead. refreshHistory reuses that adapter
 * once historyLoaded is set and only hands it a freshly built key list; before that, it calls
 * loadHistory again. The tasks replace historyKeys and songAdapter, and the later UI steps read
 * them.
 */
package com.calvimex.arabic.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.adapter.SongHistoryAdapter;
import com.calvimex.arabic.databinding.SongsLipsyncFragmentBinding;
import com.calvimex.arabic.dto.SongHistoryModel;
import com.calvimex.arabic.listeners.ItemClickListener;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.utils.FragmentNavigator;
import com.calvimex.arabic.utils.LayoutUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class SongHistoryFragment extends BaseFragment implements ItemClickListener<String> {

    private SongsLipsyncFragmentBinding binding;
    /**
     * Set only at the end of loadHistory's task. Until then, refreshHistory runs loadHistory
     * again, so a history that was empty when the view was created is picked up once it has
     * entries.
     */
    private boolean historyLoaded = false;
    private SongHistoryAdapter songAdapter;

    /**
     * Each task assigns a new list rather than clearing this one. The adapter keeps whichever list
     * was last handed to it.
     */
    ArrayList<String> historyKeys = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.songs_lipsync_fragment, container, false);
        loadHistory();
        return binding.getRoot();
    }

    private void loadHistory() {
        // A placeholder layout manager; onTaskFinished replaces it with one that controls the fast
        // scroller.
        binding.rcvFavoriteRadioStations.setLayoutManager(LayoutUtils.createLayoutManager(getContext()));
        // An empty map skips the task entirely and shows the no-history text with the list hidden.
        if (SongHistoryModel.getInstance().historyMap.size() > 0) {
            new TaskLauncher(new TaskCallback() {
                @Override
                public void onTaskStarted() {
                    binding.tvNoFav.setVisibility(View.GONE);
                    binding.rcvFavoriteRadioStations.setVisibility(View.VISIBLE);
                }

                @Override
                public Object doInBackground(Object... params) {
                    // A new list, so a recreated view does not list the same keys twice.
                    historyKeys = new ArrayList<>();
                    Set<String> keys = SongHistoryModel.getInstance().historyMap.keySet();
                    historyKeys.addAll(keys);
                    // Reverses the map's iteration order; keys iterated as A, B, C are listed as
                    // C, B, A.
                    Collections.reverse(historyKeys);
                    // The adapter is only created here; it is attached to the list in
                    // onTaskFinished.
                    songAdapter = new SongHistoryAdapter(historyKeys, getContext());
                    songAdapter.setItemClickListener(SongHistoryFragment.this);
                    return null;
                }

                @Override
                public void onTaskFinished(Object result) {
                    binding.rcvFavoriteRadioStations.setAdapter(songAdapter);
                    binding.rcvFavoriteRadioStations.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                        // Shows the fast scroller only when the list does not fit on screen.
                        @Override
                        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                            super.onLayoutChildren(recycler, state);
                            int firstVisibleItemPosition = findFirstVisibleItemPosition();
                            // The fit check runs only while the first row is visible. For example,
                            // rows 0 to 7 on screen give visibleItemCount 8, so 20 items show the
                            // scroller and 8 items hide it. When the list is scrolled past row 0,
                            // visibility is left as it was.
                            switch (firstVisibleItemPosition) {
                                // NO_POSITION means no row has been laid out, for example when the
                                // adapter has no items.
                                case RecyclerView.NO_POSITION:
                                    binding.fastScroller.setVisibility(View.GONE);
                                    break;
                                case 0:
                                    int lastVisibleItemPosition = findLastVisibleItemPosition();
                                    int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                                    if (songAdapter != null)
                                        binding.fastScroller.setVisibility(songAdapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                                    break;
                            }
                        }
                    });
                    // Binds the scroller to this list after the new layout manager is in place;
                    // the three ids pick its layout, bubble and handle.
                    binding.fastScroller.setRecyclerView(binding.rcvFavoriteRadioStations);
                    binding.fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller,
                            R.id.fastscroller_bubble,
                            R.id.fastscroller_handle);
                    // Set last, so refreshHistory only takes its reuse path after songAdapter has
                    // been created and attached.
                    historyLoaded = true;
                }
            });
        } else {
            binding.tvNoFav.setVisibility(View.VISIBLE);
            binding.rcvFavoriteRadioStations.setVisibility(View.GONE);
            binding.tvNoFav.setText("There is no song history to show yet.");
        }
    }

    public void refreshHistory(){
        // Reuse path: only the key list is rebuilt; the adapter and the layout manager stay as
        // they are.
        if (historyLoaded) {
            new TaskLauncher(new TaskCallback() {
                @Override
                public void onTaskStarted() {
                }

                @Override
                public Object doInBackground(Object... params) {
                    // A new list, so repeated refreshes do not add the same keys again and the
                    // adapter's list only changes on the UI thread, in onTaskFinished.
                    historyKeys = new ArrayList<>();
                    Set<String> keys = SongHistoryModel.getInstance().historyMap.keySet();
                    historyKeys.addAll(keys);
                    Collections.reverse(historyKeys);
                    return null;
                }

                @Override
                public void onTaskFinished(Object result) {
                    // Guards against the adapter being absent; in that case the new keys are not
                    // shown.
                    if (songAdapter != null) {
                        songAdapter.setItems(historyKeys);
                        songAdapter.notifyDataSetChanged();
                    }
                }
            });
        }else{
            // Not loaded yet, so loadHistory runs again; it either builds the list or shows the
            // placeholder, depending on the map.
            loadHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onItemClick2(String itemModel, View view, int selectedIndex) {
        // The static flag on the history tabs screen is set before navigating away from this list.
        HistoryTabsFragment.visible = true;
        YoutubeSongSearchFragment songSearch = new YoutubeSongSearchFragment();
        // The tapped history key becomes the query of the new song search screen, which
        // FragmentNavigator puts into fragContainer.
        songSearch.query = itemModel;
        new FragmentNavigator(getActivity(), songSearch, R.id.fragContainer);
    }
}
