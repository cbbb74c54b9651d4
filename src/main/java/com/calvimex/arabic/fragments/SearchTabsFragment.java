/*
 * Runs a two-page search screen in which one text field drives both a radio-station search page
 * and a video search page, shown in a tabbed ViewPager. onTextChanged keeps the typed text in
 * query. performSearch can be reached from a keyboard action, from the search button, or from a
 * delayed first run after the view is built. It hides the keyboard and passes the same query to
 * both child fragments. Before the pager is built, the radio page receives this fragment's
 * favoriteStation and loading dialog. The static searchVisible flag and the searchListener
 * callback let other code react when the screen is torn down.
 */
package com.calvimex.arabic.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.calvimex.arabic.R;
import com.calvimex.arabic.adapter.BottomMenuAdapter;
import com.calvimex.arabic.adapter.FragmentsPagerAdapter;
import com.calvimex.arabic.model.PlayerController;
import com.calvimex.arabic.databinding.FragmentSearchBinding;
import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.listeners.Searchable;
import com.calvimex.arabic.uiviews.ProgressDialogHelper;

import java.util.ArrayList;

public class SearchTabsFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Static, so it is shared by all instances. It is set true when the view is created and
     * cleared again in onDestroy().
     */
    public static boolean searchVisible = false;
    /**
     * Copied to the radio search page in initViews, so it must be set before onCreateView runs;
     * later changes here are not passed on.
     */
    public FavoriteStationModel favoriteStation;
    /**
     * Called from onDestroy after searchVisible has been cleared, so the listener already sees the
     * search screen as gone.
     */
    public Searchable searchListener;
    private FragmentSearchBinding binding;
    private ProgressDialogHelper loadingDialog;
    /**
     * Replaced by the searchQuery string resource in onCreateView, and after that by every edit of
     * the search field.
     */
    private String query = "Radio";
    /**
     * Page order matters: initViews and performSearch cast index 0 to SearchFragment and index 1
     * to YoutubeSearchFragment, and the order must match tabTitles and tabTitleArray.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>() {{
        add(new SearchFragment());
        add(new YoutubeSearchFragment());
    }};

    private static final ArrayList<String> tabTitles = new ArrayList<String>() {{
        add("Search Radio Stations");
        add("Search YouTube");
    }};

    /**
     * Indexed by the pager position in onPageSelected, so it needs one entry per page.
     */
    private static final String[] tabTitleArray = new String[]{
            "Search Radio Stations",
            "Search YouTube"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        searchVisible = true;
        // Presets the query so the delayed first search has text even if the user types nothing.
        query = getContext().getString(R.string.searchQuery);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchVisible = false;
        if (searchListener != null) {
            searchListener.search();
        }
    }

    private void initViews() {
        loadingDialog = new ProgressDialogHelper(getContext());
        binding.setViewModel(PlayerController.getInstance());
        PlayerController.getInstance().loadAd(binding.getRoot());
        binding.includedHistory.includePlayer.setViewModel(PlayerController.getInstance());

        binding.tilSearch.getEditText().setOnEditorActionListener(this);
        binding.tilSearch.getEditText().addTextChangedListener(this);
        binding.iBtnSearch.setOnClickListener(this);
        // Marks entry 1 of the bottom menu as selected when this screen is built.
        onUserVisible();
        SearchFragment searchFragment = (SearchFragment) fragments.get(0);
        searchFragment.favoriteStation = favoriteStation;
        searchFragment.loadingDialog = loadingDialog;
        binding.includedHistory.vpFlashCards.addOnPageChangeListener(this);
        // The pages are built with the child fragment manager, so they live as children of this
        // fragment.
        binding.includedHistory.vpFlashCards.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        // The page listener is already attached, so this switch from page 0 to the video page also
        // calls onPageSelected(1), which sets the field hint to "Search YouTube".
        binding.includedHistory.vpFlashCards.setCurrentItem(1, true);

        // The tabs take their labels from the adapter's page titles, which come from tabTitles.
        binding.tabCards.setupWithViewPager(binding.includedHistory.vpFlashCards);
        // Run the initial search shortly after the view is set up, if still resumed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the inherited resumed flag, so if the fragment is left within the 500 ms
                // delay, no search starts.
                if (resumed) {
                    performSearch();
                }
            }
        }, 500);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // getInstance() can return null, so the menu highlight is only updated when an instance
        // exists.
        if (BottomMenuAdapter.getInstance() != null) {
            BottomMenuAdapter.getInstance().selectedIndex = 1;
            BottomMenuAdapter.getInstance().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action starts a search, whatever its actionId. Returning true marks the
        // action as handled.
        performSearch();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be an AppCompatActivity; the up arrow is hidden while this
        // screen is resumed.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps query equal to the field's full text after each edit. Clearing the field leaves an
        // empty string, which performSearch rejects.
        query = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Only the search button's id is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.iBtn_Search:
                performSearch();
                break;
        }
    }


    private void performSearch() {
        // A null or empty query shows the toast instead; any non-empty text, even one character
        // such as "a", goes ahead.
        if (query != null && query.length() > 0) {

            // The same dialog object was handed to the radio page in initViews; this call only
            // shows it, with the query in the message.
            loadingDialog.showMessage("Searching " + query);
            // Hiding the keyboard is wrapped so that any exception is only printed and both
            // searches still run.
            try {
                InputMethodManager manager = (InputMethodManager) getActivity()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((SearchFragment) fragments.get(0)).search(query);
            ((YoutubeSearchFragment) fragments.get(1)).search(query);

        } else
            Toast.makeText(getContext(), "Search Query must be 2 characters long or more", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position indexes the hint array; for example, position 0 gives "Search Radio
        // Stations".
        binding.tilSearch.setHint(tabTitleArray[position]);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
