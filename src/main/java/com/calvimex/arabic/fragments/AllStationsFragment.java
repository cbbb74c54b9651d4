/*
 * Shows the stations of one category. setupViews binds the shared PlayerController to the toolbar
 * and the persistent player and loads an ad into the root. When a category is set, it also shows a
 * progress message and constructs CategoryStations with this fragment as its StationListener.
 * onStationSelected builds the station list, wires the fast scroller and hides the progress
 * message. onDestroy drops the loaded data and calls listener.search().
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
import com.calvimex.arabic.adapter.RadioStationAdapter;
import com.calvimex.arabic.databinding.AllStationsBinding;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.dto.RadioStationMainDto;
import com.calvimex.arabic.listeners.Searchable;
import com.calvimex.arabic.listeners.StationListener;
import com.calvimex.arabic.model.PlayerController;
import com.calvimex.arabic.stations.CategoryStations;
import com.calvimex.arabic.uiviews.ProgressDialogHelper;
import com.calvimex.arabic.utils.LayoutUtils;

public class AllStationsFragment extends BaseFragment implements View.OnClickListener, StationListener {
    AllStationsBinding binding;
    public Searchable listener;
    private RadioStationAdapter adapter;
    public CategoryDto category;
    private RadioStationMainDto radioStationMain;
    private ProgressDialogHelper progressHelper;
    public FavoriteStationModel favoriteStation;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the loaded stations and adapter so they are not held after the fragment is
        // destroyed.
        radioStationMain = null;
        adapter = null;
        // listener is optional; when the caller set it, search() runs on every destroy.
        if (listener != null)
            listener.search();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_allstations, container, false);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
    }

    private void setupViews() {
        progressHelper = new ProgressDialogHelper(getContext());
        // The same singleton drives the binding, the ad and the persistent player, so all of them
        // reflect one playback state.
        binding.setStationModel(PlayerController.getInstance());
        PlayerController.getInstance().loadAd(binding.getRoot());
        binding.content.persistentPlayer.setViewModel(PlayerController.getInstance());
        binding.content.categoriesRecycler.setLayoutManager(LayoutUtils.createLayoutManager(getContext()));
        // Without a category nothing is loaded, the title is not bound and no progress message
        // appears.
        if (category != null) {
            binding.setCategory(category);
            progressHelper.showMessage("Loading Radio Stations");
            // Passes this fragment as the StationListener. The instance is not kept, and
            // progressHelper.hide() in onStationSelected closes the message shown above.
            new CategoryStations(category, this, getContext());
        }
    }

    @Override
    public void onStationSelected(RadioStationMainDto radioStationMain) {
        this.radioStationMain = radioStationMain;
        // If posts is null no adapter is set, but the progress message is still hidden below.
        if (this.radioStationMain.posts != null) {
            adapter = new RadioStationAdapter(this.radioStationMain.posts, getContext(), binding.content.categoriesRecycler);
            // Hands the adapter the caller-supplied favoriteStation, which may be null if it was
            // never set.
            adapter.favoriteStations = favoriteStation;
            binding.content.categoriesRecycler.setAdapter(adapter);
            binding.content.categoriesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

                    super.onLayoutChildren(recycler, state);
                    int firstVisibleItemPosition = findFirstVisibleItemPosition();
                    switch (firstVisibleItemPosition) {
                        case 0:
                            // With rows 0 to 9 on screen and first at 0 this gives 10, so the
                            // scroller shows only for 11 or more stations.
                            int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                            if (adapter != null)
                                binding.content.fastScroller.setVisibility(adapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                            break;
                        case RecyclerView.NO_POSITION:
                            binding.content.fastScroller.setVisibility(View.GONE);
                            break;
                    }
                }
            });
            binding.content.fastScroller.setRecyclerView(binding.content.categoriesRecycler);

            binding.content.fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller,
                    R.id.fastscroller_bubble, R.id.fastscroller_handle);
        }
        // Runs on both paths, so the progress message closes even when posts is null.
        progressHelper.hide();
    }

    @Override
    public void onStationsCleared() {

    }

    @Override
    public void onFavoriteStationSelected(FavoriteStationModel favoriteStationModel) {

    }
}
