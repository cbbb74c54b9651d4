/*
 * Runs a video search over the YouTube Data API and shows the returned items in a list, marking
 * each item that is already a stored favorite. search builds the request URL from the encoded
 * query and enqueues it through Retrofit with a YoutubeCallback that wraps this fragment.
 * setResults stores a response, and showResults looks up favorites in a task, then fills or
 * updates the adapter while the fragment is resumed. Tapping a video mutes the radio player and
 * opens the details screen; onResume restores the volume and redraws the stored results.
 */
package com.calvimex.arabic.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.calvimex.arabic.R;
import com.calvimex.arabic.activities.MoviesDetailsActivity;
import com.calvimex.arabic.adapter.YoutubeSongsAdapter;
import com.calvimex.arabic.api.IYoutubeApi;
import com.calvimex.arabic.application.AppController;
import com.calvimex.arabic.callback.YoutubeCallback;
import com.calvimex.arabic.databinding.YoutubeSearchFragmentBinding;
import com.calvimex.arabic.database.YoutubeDao;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.dto.youtubedto.YoutubeMainDto;
import com.calvimex.arabic.listeners.VideoClickListener;
import com.calvimex.arabic.api2.ErrorBody;
import com.calvimex.arabic.api2.ErrorCallback;
import com.calvimex.arabic.player.RadioPlayer;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.utils.LayoutUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows video search results. The request reports back through onSuccess on success or
 * onError on failure.
 */
public class YoutubeSearchFragment extends BaseFragment implements VideoClickListener, ErrorCallback {


    protected YoutubeSearchFragmentBinding binding;
    /**
     * Created the first time results are drawn and reused afterwards; later results only replace
     * its items.
     */
    private YoutubeSongsAdapter videoAdapter;

    /**
     * Set by search before the request is sent; it is used only in the result header text.
     */
    private String query;
    /**
     * Kept so onResume() can redraw the last results when the fragment returns.
     */
    protected YoutubeMainDto results;

    @Override
    public void onSuccess(Object results) {
        // The callback object must be a YoutubeMainDto, or the cast throws.
        setResults(((YoutubeMainDto) results));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.youtube_search_fragment, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        binding.rcvCategories.setLayoutManager(LayoutUtils.createLayoutManager(getContext()));
    }

    public void setResults(YoutubeMainDto results) {
        // Stored before drawing, so a draw skipped while paused can be repeated by onResume.
        this.results = results;
        showResults(this.results);
    }

    /**
     * The parameter is final so the task callback can capture it. onResume passes the stored
     * results, which are null before the first reply; in that case nothing on screen changes.
     */
    private void showResults(final YoutubeMainDto results) {
        new TaskLauncher(new TaskCallback() {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public Object doInBackground(Object... params) {
                // A null response or null item list skips the favorite lookup, and the task
                // returns null either way.
                if (results != null && results.items != null) {
                    for (YoutubeItem youtubeItem : results.items) {
                        // A new YoutubeDao is opened for every item, and the lookup result is
                        // written into that item's isFavorite field; 50 results mean 50 lookups.
                        youtubeItem.isFavorite.set(new YoutubeDao(getContext()).isFavorite(youtubeItem));
                    }
                }
                return null;
            }

            @Override
            public void onTaskFinished(Object result) {
                // Skips drawing when results are null or the fragment is not resumed. onResume() calls
                // showResults again, so the skipped results are drawn on return.
                if (results != null && resumed) {
                    // For example, 12 items for the query "oud" give the header: Showing 12 videos
                    // for "oud".
                    binding.tvResult.setText("Showing " + results.items.size() + " videos for \"" + query + "\"");
                    // The first draw builds the adapter, the layout manager that controls the
                    // scroller, and the scroller binding; later draws only swap the items.
                    if (videoAdapter == null) {
                        videoAdapter = new YoutubeSongsAdapter(results.items, getContext());
                        videoAdapter.setViewClickListener(YoutubeSearchFragment.this);
                        binding.rcvCategories.setAdapter(videoAdapter);
                        binding.rcvCategories.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                            // Shows the fast scroller only when the list does not fit on screen.
                            @Override
                            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                                super.onLayoutChildren(recycler, state);
                                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                                // Same fit check as the history list: with rows 0 to 9 visible, 50
                                // results show the scroller and 10 or fewer hide it. Positions
                                // other than 0 or NO_POSITION leave it unchanged.
                                switch (firstVisibleItemPosition) {
                                    case RecyclerView.NO_POSITION:
                                        binding.fastScroller.setVisibility(View.GONE);
                                        break;
                                    case 0:
                                        int lastVisibleItemPosition = findLastVisibleItemPosition();
                                        int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                                        if (videoAdapter != null)
                                            binding.fastScroller.setVisibility(videoAdapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                                        break;
                                }
                            }
                        });
                        // The scroller is bound once, together with the adapter, and is not bound
                        // again on later draws.
                        binding.fastScroller.setRecyclerView(binding.rcvCategories);
                        binding.fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller,
                                R.id.fastscroller_bubble,
                                R.id.fastscroller_handle);
                    } else
                        videoAdapter.setItems(results.items);
                    // Showing the list and making the message INVISIBLE, rather than GONE, keeps
                    // the message's space in the layout.
                    binding.rcvCategories.setVisibility(View.VISIBLE);
                    binding.tvNoStation.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onError(ErrorBody error) {
        // The stored results are kept, so a later onResume with earlier results makes the list
        // visible again and hides this message.
        binding.rcvCategories.setVisibility(View.INVISIBLE);
        binding.tvNoStation.setVisibility(View.VISIBLE);

        binding.tvNoStation.setText("No Record Found");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The details screen opened from onVideoClick sets the volume to 0; returning here sets it
        // back to 1.
        if (RadioPlayer.getInstance() != null)
            RadioPlayer.getInstance().setVolume(1);
        // Redraws whatever is stored, including results that arrived while the fragment was not
        // resumed.
        showResults(results);
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onVideoClick(View v, int selectedIndex, Object itemList) {
        // itemList must be an ArrayList of YoutubeItem, and selectedIndex indexes it. The whole
        // list, the chosen item and its position go into the intent.
        ArrayList<YoutubeItem> videos = (ArrayList<YoutubeItem>) itemList;
        YoutubeItem itemModel = videos.get(selectedIndex);
        if (RadioPlayer.getInstance() != null)
            RadioPlayer.getInstance().setVolume(0);
        startActivity(new Intent(getContext(), MoviesDetailsActivity.class).putExtra("movie", videos).putExtra("model", itemModel).putExtra("index", selectedIndex));
    }

    public void search(String query) {
        // A null or empty query skips the request and shows the toast instead.
        if (query != null && query.length() > 0) {
            this.query = query;
            String encodedQuery;
            try {
                // The query is encoded for the URL; for example, "arabic music" becomes
                // "arabic+music".
                encodedQuery = URLEncoder.encode(this.query, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If the encoding exception is caught, the raw query text goes into the URL.
                encodedQuery = this.query;
            }
            // Locale.ENGLISH keeps the formatting independent of the device locale. The request
            // asks for at most 50 video results with snippet data.
            String url = String.format(Locale.ENGLISH,
                    "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&maxResults=50&q=%s&key=YOUR_YOUTUBE_API_KEY",
                    encodedQuery);
            // enqueue returns at once; the reply arrives later through the YoutubeCallback that
            // holds this fragment.
            AppController.getRetrofit().create(IYoutubeApi.class)
                    .getStationInfo(url)
                    .enqueue(new YoutubeCallback(this));
            // The keyboard is hidden after the request is queued; any exception is only printed,
            // and the request stays queued.
            try {
                InputMethodManager manager = (InputMethodManager) getActivity()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            Toast.makeText(getContext(), "Search Query must be 2 characters long or more", Toast.LENGTH_SHORT).show();
    }
}
