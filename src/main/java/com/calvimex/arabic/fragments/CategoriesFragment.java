/*
 * Shows the user's chosen categories in a grid with a footer of buttons, and opens the station and
 * category screens through FragmentNavigator. The creator can set categories before the view
 * exists, and initViews then builds the grid at once. Otherwise doInBackground loads categories
 * from CategoryRepository and onTaskFinished builds the grid. favoriteStation and callback are
 * handed on to every stations screen opened from here. The category screens get the same
 * categories object, and their changes come back through refreshFavorites and onItemClick2.
 */
package com.calvimex.arabic.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.adapter.FavoritesAdapter;
import com.calvimex.arabic.application.AppController;
import com.calvimex.arabic.database.CategoryRepository;
import com.calvimex.arabic.databinding.CategoriesFragmentBinding;
import com.calvimex.arabic.databinding.HomeFooterBinding;
import com.calvimex.arabic.dto.CategoriesDto;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.enums.ListMode;
import com.calvimex.arabic.listeners.FavoritesListener;
import com.calvimex.arabic.listeners.ItemClickListener;
import com.calvimex.arabic.listeners.Searchable;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.uiviews.ImageButtonWithObject;
import com.calvimex.arabic.utils.FragmentNavigator;

public class CategoriesFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TaskCallback, FavoritesListener, ItemClickListener<CategoryDto> {

    public Searchable callback;
    /**
     * Read by populateList and passed by reference to AllCategoriesFragment and
     * FavoriteCategoriesFragment. It is cleared in onDestroyView, so a recreated view shows no
     * grid until categories is set or loaded again.
     */
    public CategoriesDto categories;
    public FavoriteStationModel favoriteStation;
    private CategoriesFragmentBinding binding;
    /**
     * Set in initViews and used by populateList to inflate the footer, so the grid can only be
     * built after onCreateView has run.
     */
    private LayoutInflater inflater;
    private FavoritesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.categories_fragment, container, false);

        initViews();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With adapter null, refreshFavorites and onItemClick do nothing until populateList runs
        // again.
        adapter = null;
        categories = null;
    }

    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        if (categories != null) {
            populateList();
        }
    }

    @Override
    public void onTaskStarted() {

    }

    @Override
    public Object doInBackground(Object... params) {
        categories = new CategoryRepository(getContext()).loadCategories();
        // Returns true on success and null when nothing was loaded, so onTaskFinished builds the
        // grid only in the first case.
        return categories == null ? null : true;
    }

    @Override
    public void onTaskFinished(Object result) {
        if (result != null) {
            populateList();
        }
    }

    private void populateList() {
        View footer = inflater.inflate(R.layout.home_footer, null);
        HomeFooterBinding footerBinding = DataBindingUtil.bind(footer);
        footerBinding.btnAddToFav.setOnClickListener(this);
        footerBinding.btnBrowseAll.setOnClickListener(this);

        binding.gridCategories.addFooterView(footer);
        adapter = new FavoritesAdapter(getContext(), categories, this);
        binding.gridCategories.setOnItemClickListener(this);
        binding.gridCategories.setAdapter(adapter);

        // When the main tab is STATIONS, a click on position 0 is simulated 50 ms later. It goes
        // through onItemClick and opens the stations of the first listed category. Posting it runs
        // the click after the current UI work rather than inside populateList.
        if (AppController.mainTab == ListMode.STATIONS) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.gridCategories.performItemClick(binding.gridCategories.getAdapter().getView(0, null, null), 0, 0);
                }
            }, 50);
        }
    }

    @Override
    public void onClick(View view) {
        // The two station buttons carry their category in ImageButtonWithObject.category, so the view
        // must be of that type for those ids.
        switch (view.getId()) {
            case R.id.ibtnBrowseAll:
                // This fragment is both click listener and item listener there, so a pick in that
                // screen lands in onItemClick2.
                AllCategoriesFragment fragment = new AllCategoriesFragment();
                fragment.itemClickListener = this;
                fragment.categories = categories;
                fragment.itemListener = this;
                new FragmentNavigator(getActivity(), fragment, R.id.fragContainer);
                break;

            case R.id.btn_AddToFav:
                FavoriteCategoriesFragment favorites = new FavoriteCategoriesFragment();
                favorites.categories = categories;
                // Edits made in that screen reach this grid through refreshFavorites, since the
                // same categories object is handed over.
                favorites.dataChangeListener = this;
                new FragmentNavigator(getActivity(), favorites, R.id.fragContainerFullScreen);
                break;

            case R.id.btn_ShowAllStations:
                ImageButtonWithObject btnAll = (ImageButtonWithObject) view;
                if (btnAll != null) {
                    AllStationsFragment allStations = new AllStationsFragment();
                    // The category comes from the tapped button, not from the grid.
                    allStations.category = btnAll.category;
                    allStations.favoriteStation = favoriteStation;
                    allStations.listener = callback;
                    new FragmentNavigator(getActivity(), allStations, R.id.fragContainer);
                }
                break;

            case R.id.btn_ShowLocalStations:
                ImageButtonWithObject btn = (ImageButtonWithObject) view;
                LocalStationsFragment locals = new LocalStationsFragment();
                locals.category = btn.category;
                locals.favoriteStation = favoriteStation;
                locals.stationListener = callback;
                new FragmentNavigator(getActivity(), locals, R.id.fragContainer);
                break;
        }
    }

    @Override
    public void refreshFavorites() {
        // Only redraws the rows and reloads nothing; it does nothing before the grid is built or
        // after onDestroyView.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            // Stations open only when getFavorite returns a category for the position.
            CategoryDto category = adapter.getFavorite(position);
            if (category != null) {
                AllStationsFragment allStations = new AllStationsFragment();
                allStations.category = category;
                allStations.favoriteStation = favoriteStation;
                allStations.listener = callback;
                new FragmentNavigator(getActivity(), allStations, R.id.fragContainer);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar may be absent, hence the check; when it is present, its up arrow is
        // turned off each time this screen resumes.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onItemClick2(CategoryDto item, View view, int position) {
        // Reached from AllCategoriesFragment, which was given this fragment as itemClickListener;
        // it opens the same stations screen as a grid tap.
        AllStationsFragment allStations = new AllStationsFragment();
        allStations.category = item;
        allStations.favoriteStation = favoriteStation;
        allStations.listener = callback;
        new FragmentNavigator(getActivity(), allStations, R.id.fragContainer);
    }
}
