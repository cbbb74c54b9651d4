/*
 * Runs station searches by text and shows the results in a list with a fast scroller, or a message
 * when nothing comes back. search(text) starts SearchStations with this fragment as its
 * StationListener; a result set arrives in onStationSelected and an error in onStationsCleared.
 * The adapter is built once per view and then reused for later searches. loadingDialog is public
 * and never created here, so the owner has to set it before any result arrives, as both callbacks
 * hide it.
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
import com.calvimex.arabic.databinding.SearchContentBinding;
import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.dto.RadioStationMainDto;
import com.calvimex.arabic.listeners.StationListener;
import com.calvimex.arabic.stations.SearchStations;
import com.calvimex.arabic.uiviews.ProgressDialogHelper;

public class SearchFragment extends BaseFragment implements StationListener {


    /**
     * Passed to the adapter on creation and again with every later result, so favorite marks stay
     * current.
     */
    public FavoriteStationModel favoriteStation;
    private RadioStationAdapter adapter;
    public ProgressDialogHelper loadingDialog;


    /**
     * Shows no loading dialog itself and uses getContext(), which is null while the fragment is
     * detached.
     */
    public void search(String text){
        new SearchStations(getContext(), this, text);
    }

    @Override
    public void onResume(){
        super.onResume();
        // The cast requires an AppCompatActivity host; the up arrow is turned off only when an
        // action bar exists.
        if(((AppCompatActivity)getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }



    /**
     * The result callbacks write to it, so results must not arrive before onCreateView has run.
     */
    private SearchContentBinding binding;
    @Override
    public void onFavoriteStationSelected(FavoriteStationModel favoriteStationModel) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.search_content, container, false);
        // A new view's list gets its own adapter and layout manager with the next result.
        adapter = null;
        return binding.getRoot();
    }

    @Override
    public void onStationSelected(RadioStationMainDto stations) {

        // Results while not resumed leave the views unchanged, but the dialog is still hidden
        // below.
        if(resumed) {
            // Show the Stations
            if(stations.posts.size() >0) {
                // Shows the list again after an earlier empty or failed search hid it.
                binding.rcvCategories.setVisibility(View.VISIBLE);
                // Set visible here; the layout manager's check then hides it when all rows fit on
                // screen.
                binding.fastScroller.setVisibility(View.VISIBLE);
                binding.tvNoStation.setVisibility(View.GONE);

                // The first non-empty result on a view builds the adapter, layout manager and fast
                // scroller. Later results reuse the adapter and only swap its items.
                if (adapter == null) {

                    adapter = new RadioStationAdapter(stations.posts, getContext(), binding.rcvCategories);

                    adapter.favoriteStations = favoriteStation;
                    binding.rcvCategories.setAdapter(adapter);
                    binding.rcvCategories.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                            super.onLayoutChildren(recycler, state);
                            int firstVisibleItemPosition = findFirstVisibleItemPosition();
                            switch (firstVisibleItemPosition) {
                                case RecyclerView.NO_POSITION:
                                    // no item is visible
                                    binding.fastScroller.setVisibility(View.GONE);
                                    break;
                                case 0:
                                    //  displaying first visible position.
                                    int lastPos = findLastVisibleItemPosition();
                                    int visibleItems = lastPos - firstVisibleItemPosition + 1;
                                    if (adapter != null)
                                        binding.fastScroller.setVisibility(adapter.getItemCount() > visibleItems ? View.VISIBLE : View.GONE);
                                    break;
                                default:
                                    //  displaying any position other than first.
                                    break;
                            }
                        }
                    });

                    // Now we need to hook the recycler view to the fast scroller to move along
                    binding.fastScroller.setRecyclerView(binding.rcvCategories);
                    binding.fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

                } else {
                    // Favorites are passed again since they may have changed between searches.
                    adapter.favoriteStations = favoriteStation;
                    adapter.setItems(stations.posts);
                    adapter.notifyDataSetChanged();
                }
            }else{
                // Empty result: list and scroller are hidden and the message shown; the adapter
                // keeps its old items for the next search.
                binding.rcvCategories.setVisibility(View.GONE);
                binding.fastScroller.setVisibility(View.GONE);
                binding.tvNoStation.setText("No Record Found");
                binding.tvNoStation.setVisibility(View.VISIBLE);
            }
        }
        loadingDialog.hide();
    }

    @Override
    public void onStationsCleared() {
        // A failed search hides the list whatever it showed before and replaces it with the error
        // text.
        loadingDialog.hide();
        binding.rcvCategories.setVisibility(View.GONE);
        binding.fastScroller.setVisibility(View.GONE);
        binding.tvNoStation.setText("Error Searching");
        binding.tvNoStation.setVisibility(View.VISIBLE);
        loadingDialog.hide();
    }
}
