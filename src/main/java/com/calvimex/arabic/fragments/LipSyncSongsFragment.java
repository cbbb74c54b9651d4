/*
 * Lists lip-synced videos kept in SerializedStore under one key and plays a tapped one in
 * LocalVideoPlayerActivity. Loading runs through TaskLauncher. doInBackground reads the
 * StationStore, keeps the names whose subtitle file still exists in reverse keySet order, and
 * builds the adapter on the first load. onTaskFinished then attaches the adapter or hands it the
 * new names, and switches between the list and the empty message. reload reruns the same task, and
 * the static current exposes this fragment from onCreateView to onDestroyView. Playing a video
 * mutes RadioPlayer, and onResume sets its volume back to 1.
 */
package com.calvimex.arabic.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvimex.arabic.R;
import com.calvimex.arabic.activities.LocalVideoPlayerActivity;
import com.calvimex.arabic.adapter.LipSyncAdapter;
import com.calvimex.arabic.databinding.SongsLipsyncFragmentBinding;
import com.calvimex.arabic.listeners.ItemClickListener;
import com.calvimex.arabic.listeners.Reloadable;
import com.calvimex.arabic.media.StreamUrlBuilder;
import com.calvimex.arabic.model.StationStore;
import com.calvimex.arabic.model.TimedStation;
import com.calvimex.arabic.player.RadioPlayer;
import com.calvimex.arabic.storage.SerializedStore;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.uiviews.ProgressDialogHelper;
import com.calvimex.arabic.utils.LayoutUtils;
import com.calvimex.arabic.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class LipSyncSongsFragment extends BaseFragment implements TaskCallback,
        ItemClickListener<String>, Reloadable {

    public static Reloadable current;
    ProgressDialogHelper loader;
    private SongsLipsyncFragmentBinding binding;
    private StationStore lipSyncStore;
    private ArrayList<String> videoNames;
    private LipSyncAdapter adapter;
    /**
     * Read once in onCreateView, so a different text must be set before the view is created.
     */
    public String emptyMessage = "No lip-synced videos have been created yet. Make one today!";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.songs_lipsync_fragment, container, false);

        binding.tvNoFav.setText(emptyMessage);

        setupRecycler();

        current = this;

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lipSyncStore = null;
        adapter = null;
        videoNames = null;
        current = null;
    }

    private void setupRecycler() {
        // Created before loadVideos shows it; onTaskFinished hides it on every path.
        loader = new ProgressDialogHelper(getContext());

        // This manager is replaced in onTaskFinished on the first load that finds videos.
        binding.rcvFavoriteRadioStations.setLayoutManager(LayoutUtils.createLayoutManager(getContext()));

        loadVideos();
    }

    private void loadVideos() {
        loader.showMessage("Loading");
        new TaskLauncher(this);
    }

    @Override
    public void onTaskStarted() {

    }

    @Override
    public Object doInBackground(Object... params) {
        // Null when nothing is stored under the key. A missing or empty store leaves result null,
        // so onTaskFinished shows the empty message.
        lipSyncStore = (StationStore) SerializedStore.getInstance(getContext()).get("LIPSYNCHISTORyX");
        Object result = null;
        if (lipSyncStore != null && lipSyncStore.stations.size() > 0) {

            // On the first load videoNames is null: the adapter is built and true is returned so
            // onTaskFinished attaches it. Later loads fill a new list and return false, so only
            // the data is refreshed.
            if (videoNames == null) {
                Set<String> names = lipSyncStore.stations.keySet();
                videoNames = new ArrayList<>();
                for (String name : names) {
                    TimedStation timedStation = lipSyncStore.stations.get(name);
                    // subtitle holds a file path; names whose file is gone are left out of the
                    // list but stay in the store.
                    if (new File(timedStation.subtitle).exists()) {
                        videoNames.add(name);

                        try {
                            // Overwrites country with a file URI for the path that PathUtils
                            // resolves from the language URI. If this throws, the stack trace is
                            // printed and the name is still listed.
                            timedStation.country = Uri.fromFile(new File(PathUtils.getPath(getActivity(), Uri.parse(timedStation.language)))).toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Reverses the order keySet gave, so the displayed order depends on the store's
                // map.
                Collections.reverse(videoNames);
                adapter = new LipSyncAdapter(videoNames, getContext(), lipSyncStore, getActivity());
                adapter.setItemClickListener(this);
                result = true;
            } else {
                // A new list, so the list the adapter holds is not changed here. setItems in
                // onTaskFinished hands this one over on the UI thread.
                videoNames = new ArrayList<>();
                for (String name : lipSyncStore.stations.keySet()) {
                    TimedStation timedStation = lipSyncStore.stations.get(name);
                    if (new File(timedStation.subtitle).exists()) {
                        videoNames.add(name);
                    }
                }

                // The store is read anew on each load, so the adapter is pointed at the new object
                // and its map before onTaskFinished passes the names.
                adapter.model = lipSyncStore;
                adapter.lipSyncMap = lipSyncStore.stations;
                result = false;

                Collections.reverse(videoNames);
                adapter.model = lipSyncStore;
            }
        }

        return result;
    }

    @Override
    public void onTaskFinished(Object result) {
        // adapter is null once onDestroyView has run.
        if (result != null && adapter != null) {
            // true comes only from the first load and attaches the adapter; false comes from
            // reloads and swaps in the new names.
            if ((Boolean) result) {
                binding.rcvFavoriteRadioStations.setAdapter(adapter);
                // shows the fast scroller only when the list does not fit on screen
                binding.rcvFavoriteRadioStations.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        super.onLayoutChildren(recycler, state);

                        int firstVisibleItemPosition = findFirstVisibleItemPosition();

                        switch (firstVisibleItemPosition) {
                            // No rows are laid out, so there is nothing to scroll.
                            case RecyclerView.NO_POSITION:
                                binding.fastScroller.setVisibility(View.GONE);
                                break;
                            case 0:
                                // For example, rows 0 to 7 on screen give 8 visible; with 12 items
                                // the scroller shows, and with 8 it is hidden.
                                int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                                if (adapter != null) {
                                    binding.fastScroller.setVisibility(adapter.getItemCount() > visibleItemCount ?
                                            View.VISIBLE : View.GONE);
                                }
                                // A first visible row other than 0 leaves the scroller as it was.
                                break;
                        }
                    }
                });

                binding.fastScroller.setRecyclerView(binding.rcvFavoriteRadioStations);
                binding.fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller,
                        R.id.fastscroller_bubble,
                        R.id.fastscroller_handle);
            } else {
                adapter.setItems(videoNames);
                adapter.notifyDataSetChanged();
            }
            // Entries whose files are all gone leave no rows, and the empty message shows.
            binding.rcvFavoriteRadioStations.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            binding.tvNoFav.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        } else {
            // Reached when the store had no entries or the adapter is gone.
            binding.rcvFavoriteRadioStations.setVisibility(View.GONE);
            binding.tvNoFav.setVisibility(View.VISIBLE);
        }
        // reload does not show the loader, so this hide also runs when nothing was shown.
        loader.hide();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (RadioPlayer.getInstance() != null) {
            // Undoes the mute set in onItemClick2 whenever this screen resumes, such as on return
            // from the video player.
            RadioPlayer.getInstance().setVolume(1);
        }
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void reload() {
        // Runs the same task without the loader. If videoNames is still null because earlier loads
        // found nothing, this becomes a first load and the adapter is attached.
        new TaskLauncher(this);
    }

    @Override
    public void onItemClick2(String item, View view, int position) {
        // lipSyncStore is null after onDestroyView or when nothing is stored, and a tap is then
        // ignored.
        if (lipSyncStore != null) {
            TimedStation timedStation = lipSyncStore.stations.get(item);
            // Built from the entry's title and subtitle path; its uri, content id, type and
            // provider go into the player intent.
            StreamUrlBuilder urlBuilder = new StreamUrlBuilder(timedStation.title,
                    timedStation.subtitle, 3);

            Intent intent = new Intent(getContext(), LocalVideoPlayerActivity.class).setData(Uri.parse(urlBuilder.uri)).putExtra("content_id", urlBuilder.contentId)
                    .putExtra("content_type", urlBuilder.contentType).putExtra("provider", urlBuilder.provider);

            if (RadioPlayer.getInstance() != null) {
                // Mutes the radio while the video plays; onResume restores volume 1.
                RadioPlayer.getInstance().setVolume(0);
            }

            startActivity(intent);
        }
    }
}
