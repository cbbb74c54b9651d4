/*
 * Plays YouTube videos from a list passed in the launching intent and shows that list below the
 * player. onCreate reads the list, the starting item and its index from the extras, builds the
 * views, and then calls loadVideo. loadVideo swaps a fresh YouTubePlayerSupportFragment into the
 * header container and initializes it. onInitializationSuccess then loads the current item's video
 * and registers this activity for player state. When the current item changes, by a tap, a
 * finished video or a player error, the favorite button is rebound and a background YoutubeDao
 * lookup sets that item's favorite flag. Orientation changes hide the toolbar and title and let
 * the player fill the screen in landscape, then restore the saved layout params in portrait.
 */
package com.calvimex.arabic.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.calvimex.arabic.R;
import com.calvimex.arabic.adapter.YoutubeSongsAdapter;
import com.calvimex.arabic.application.AppController;
import com.calvimex.arabic.databinding.YoutubeDetailsBinding;
import com.calvimex.arabic.database.YoutubeDao;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.fragments.YoutubePlaylistFragment;
import com.calvimex.arabic.fragments.YoutubeSongSearchFragment;
import com.calvimex.arabic.listeners.FavoritesListener;
import com.calvimex.arabic.listeners.ItemClickListener;
import com.calvimex.arabic.listeners.VisibilityListener;
import com.calvimex.arabic.stations.FavoriteVideoClickListener;
import com.calvimex.arabic.player.PlaybackController;
import com.calvimex.arabic.player.RadioPlayer;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.utils.ActivityUtils;
import com.calvimex.arabic.utils.LayoutUtils;

import java.util.ArrayList;

public class MoviesDetailsActivity extends AppCompatActivity implements View.OnClickListener,
        YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener,
        FavoritesListener, ItemClickListener<YoutubeItem>, VisibilityListener {

    /**
     * Passed to playerFragment.initialize each time initYoutubePlayer builds a new player
     * fragment.
     */
    private static final String YOUTUBE_DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * Set in onInitializationSuccess and replaced on every new initialization; cleared in
     * onDestroy.
     */
    private YouTubePlayer youTubePlayer;
    /**
     * Every use is guarded by a null check, and onDestroy detaches its listener before clearing
     * it.
     */
    private RadioPlayer playerHelper;

    /**
     * Refetched from getSupportFragmentManager each time a player fragment is added or removed, so
     * it is never relied on across calls.
     */
    private FragmentManager fragmentManager;
    /**
     * Each lifecycle, permission and popup call is forwarded to it only when it is non-null, and
     * it is cleared in onDestroy.
     */
    private PlaybackController popupHelper;
    /**
     * Inflated in onCreate by DataBindingUtil; every view access in this class goes through it, so
     * it must be set before setupViews or loadVideo run.
     */
    YoutubeDetailsBinding binding;
    /**
     * Non-null means a player fragment is already in the container, so loadVideo must release it
     * before creating the next one.
     */
    private YouTubePlayerSupportFragment playerFragment;

    /**
     * Read from the "movie" extra. When it is null, no list is shown and onVideoEnded and onError
     * do nothing.
     */
    private ArrayList<YoutubeItem> movieList;
    /**
     * Starts from the "model" extra, not from movieList at currentIndex. onInitializationSuccess
     * reads its id.videoId, so it must be set before loadVideo.
     */
    private YoutubeItem currentItem;
    /**
     * Captured by the runnable posted in setupViews before any landscape override, and put back on
     * the container when the screen returns to portrait. It stays null until that runnable has
     * run.
     */
    private RelativeLayout.LayoutParams originalLayoutParams;
    private boolean initialized = false;

    /**
     * Position in movieList. onVideoEnded and onError only ever increment it and wrap with modulo when
     * reading, so it may grow past the list size.
     */
    private int currentIndex;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_movies items appear in the toolbar.
        getMenuInflater().inflate(R.menu.menu_movies, menu);
        return true;
    }

    private void setupViews() {
        // The toolbar becomes the action bar, and its up arrow arrives in onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final RelativeLayout container = binding.moviesDetailsHeader.playerContainer;
        // The listener holds the item that is current right now, so each place that changes
        // currentItem builds a new one.
        binding.contentMoviesDetails.btnFavorite.setOnClickListener(new FavoriteVideoClickListener(currentItem, this, this));
        // When a list exists, setupMovieList later replaces this layout manager with one that also
        // manages the fast scroller.
        LinearLayoutManager layoutManager = LayoutUtils.createLayoutManager(this);
        binding
                .contentMoviesDetails
                .recyclerView
                .setLayoutManager(layoutManager);

        // Posting defers the work until after the container's first layout pass, so
        // getLayoutParams returns the params inflated from the layout.
        container.post(new Runnable() {
            @Override
            public void run() {
                // This is read before the landscape branch installs MATCH_PARENT params, so a
                // later switch to portrait restores the inflated size and not the full-screen one.
                originalLayoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();

                int orientation = getResources().getConfiguration().orientation;
                switch (orientation) {

                    case Configuration.ORIENTATION_PORTRAIT:
                        if (popupHelper != null) {
                            popupHelper.onPortrait();
                        }

                        if (originalLayoutParams != null) {
                            binding.moviesDetailsHeader.titleText.setVisibility(View.VISIBLE);
                            binding.moviesDetailsHeader.playerContainer.setLayoutParams(originalLayoutParams);
                            binding.toolbar.setVisibility(View.VISIBLE);
                        }
                        break;
                    // In landscape, the title and toolbar are hidden and the player container is
                    // stretched to the whole window.
                    case Configuration.ORIENTATION_LANDSCAPE:
                        binding.moviesDetailsHeader.titleText.setVisibility(View.GONE);
                        binding.toolbar.setVisibility(View.GONE);

                        if (popupHelper != null) {
                            popupHelper.onLandscape();
                        }

                        // now make it full screen
                        binding.moviesDetailsHeader.playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT));
                        ActivityUtils.enterFullScreen(MoviesDetailsActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_PORTRAIT:
                if (popupHelper != null) {
                    popupHelper.onPortrait();
                }

                // If the posted runnable has not yet captured the params, only the full-screen
                // exit below takes place.
                if (originalLayoutParams != null) {
                    binding.moviesDetailsHeader.titleText.setVisibility(View.VISIBLE);
                    binding.moviesDetailsHeader.playerContainer.setLayoutParams(originalLayoutParams);
                    binding.toolbar.setVisibility(View.VISIBLE);
                }
                // This undoes the enterFullScreen that the landscape branch applied.
                ActivityUtils.exitFullScreen(this);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                binding.moviesDetailsHeader.titleText.setVisibility(View.GONE);
                binding.toolbar.setVisibility(View.GONE);

                if (popupHelper != null) {
                    popupHelper.onLandscape();
                }

                // now make it full screen
                binding.moviesDetailsHeader.playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
                ActivityUtils.enterFullScreen(this);
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_movies_details);

        // Window.setStatusBarColor exists from API 21. The status bar is drawn by the window, and
        // translucency is cleared so the theme accent color actually shows.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(AppController.theme.getAccentColor());
        }

        Intent intent = getIntent();
        // The cast is unchecked; the field is null when the intent carries no "movie" extra.
        movieList = (ArrayList<YoutubeItem>) intent.getSerializableExtra("movie");
        currentItem = (YoutubeItem) intent.getSerializableExtra("model");
        // When there is no "index" extra this falls back to 0, the head of the list.
        currentIndex = intent.getIntExtra("index", 0);

        // load the favorite state of the current item in the background
        final YoutubeItem checkedItem = currentItem;
        new TaskLauncher(new TaskCallback() {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public Object doInBackground(Object... params) {
                return new YoutubeDao(getApplicationContext()).isFavorite(checkedItem);
            }

            @Override
            public void onTaskFinished(Object result) {
                // The boolean from YoutubeDao.isFavorite is stored on the captured item's
                // isFavorite field.
                checkedItem.isFavorite.set((boolean) result);
            }
        });
        // setupViews must run before setupMovieList, because the list's own layout manager has to
        // replace the one set here and not the other way round.
        setupViews();

        if (movieList != null) {
            setupMovieList();
        }

        // This hides the toolbar and title at once for a landscape start, before the posted
        // runnable applies the full-screen layout.
        if (getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.toolbar.setVisibility(View.GONE);
            binding.moviesDetailsHeader.titleText.setVisibility(View.GONE);
        }

        if (popupHelper != null) {
            popupHelper.onCreate(savedInstanceState);
        }

        // loadVideo comes last because it needs the binding, the containers and currentItem
        // already set.
        loadVideo();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Without popupHelper, setIntent makes later getIntent calls, such as the rebind in
        // onResume, see the new intent.
        if (popupHelper != null) {
            popupHelper.onNewIntent(intent);
        } else {
            setIntent(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerHelper != null) {
            // getIntent here returns the intent onNewIntent may have replaced.
            playerHelper.rebind(this, this, binding.moviesDetailsHeader.playerView.getRoot(), getIntent());
        }
    }

    private void loadVideo() {
        // Below API 16 nothing is loaded and the binding's item is never set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The other player view is hidden and the YouTube container shown, so only the
            // embedded YouTube player is visible.
            binding.moviesDetailsHeader.playerView.getRoot().setVisibility(View.GONE);
            binding.moviesDetailsHeader.youtubeContainer.setVisibility(View.VISIBLE);

            // On the first load there is no fragment to remove. Later loads release the old
            // fragment and then build a new one, so each video gets a freshly initialized player.
            if (playerFragment == null) {
                initYoutubePlayer();
            } else {
                releasePlayer();
                initYoutubePlayer();
            }
            // This binds the new current item into the layout.
            binding.setItem(currentItem);
        }
    }

    private void setupMovieList() {
        YoutubeSongsAdapter adapter = new YoutubeSongsAdapter(movieList, this);
        adapter.hideFavoriteButton = true;
        // Taps on a row arrive in onItemClick2 with the row's position.
        adapter.setItemClickListener(this);
        binding
                .contentMoviesDetails
                .recyclerView
                .setAdapter(adapter);
        binding
                .contentMoviesDetails
                .recyclerView
                .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        super.onLayoutChildren(recycler, state);
                        int firstVisibleItemPosition = findFirstVisibleItemPosition();
                        switch (firstVisibleItemPosition) {

                            // NO_POSITION means no row is visible, for example with an empty list,
                            // so the scroller is hidden.
                            case RecyclerView.NO_POSITION:
                                binding.contentMoviesDetails.fastScroller.setVisibility(View.GONE);
                                break;
                            // Visibility is decided only when the list is scrolled to the top. Any
                            // other first position keeps the visibility already set.
                            case 0:
                                // For example, if findLastVisibleItemPosition() returns 7, eight items are counted, and a
                                // 10-item adapter shows the scroller.
                                int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                                if (adapter != null) {
                                    binding.contentMoviesDetails.fastScroller.setVisibility(adapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
        // The scroller follows this recycler view and draws itself from the given layout and its
        // bubble and handle ids.
        binding
                .contentMoviesDetails
                .fastScroller
                .setRecyclerView(binding
                        .contentMoviesDetails
                        .recyclerView);
        binding
                .contentMoviesDetails
                .fastScroller
                .setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (popupHelper != null) {
            // This is forwarded only while a popupHelper exists.
            popupHelper.onPause();
        }
    }

    /**
     * Drops player and list references. If a static playlist exists, asks it to search again, then
     * calls HomeActivity.showInterstitialAd.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupHelper != null) {
            popupHelper.onDestroy();
        }
        popupHelper = null;
        if (playerHelper != null) {
            // The listener is detached before the reference is dropped, so it cannot call back
            // into a destroyed activity.
            playerHelper.detachListener();
        }
        playerHelper = null;
        movieList = null;
        youTubePlayer = null;
        playerFragment = null;
        if (YoutubePlaylistFragment.currentPlaylist != null) {
            YoutubePlaylistFragment.currentPlaylist.search();
        }

        HomeActivity.showInterstitialAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (popupHelper != null) {
            // Permission results matter only to popupHelper, so nothing is done without one.
            popupHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Like the next three methods, this is public with a single View parameter, the signature a
     * layout's android:onClick needs, and it does nothing while popupHelper is null.
     */
    public void showVideoPopup(View v) {
        if (popupHelper != null) {
            popupHelper.showVideoPopup(v);
        }
    }

    public void showAudioPopup(View v) {
        if (popupHelper != null) {
            popupHelper.showAudioPopup(v);
        }
    }

    public void showTextPopup(View v) {
        if (popupHelper != null) {
            popupHelper.showTextPopup(v);
        }
    }

    public void showVerboseLogPopup(View v) {
        if (popupHelper != null) {
            popupHelper.showVerboseLogPopup(v);
        }
    }

    /**
     * Uses the same sequence as onVideoEnded and onError, but jumps straight to the tapped position.
     */
    @Override
    public void onItemClick2(YoutubeItem model, View v, int position) {
        // Storing the tapped position means a later onVideoEnded continues from the row after it.
        currentIndex = position;
        currentItem = model;
        // loadVideo rebuilds the player, and the new video starts when initialization succeeds.
        loadVideo();
        // The favorite button is rebound so it acts on the newly chosen item.
        binding.contentMoviesDetails.btnFavorite.setOnClickListener(new FavoriteVideoClickListener(currentItem, this, this));
        final YoutubeItem checkedItem = currentItem;
        new TaskLauncher(new TaskCallback() {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public Object doInBackground(Object... params) {
                return new YoutubeDao(getApplicationContext()).isFavorite(checkedItem);
            }

            @Override
            public void onTaskFinished(Object result) {
                checkedItem.isFavorite.set((boolean) result);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow closes this screen; the item is still passed on to super.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onLoading() {
    }

    @Override
    public void onLoaded(String videoId) {
    }


    /**
     * On a fresh start the current video id goes to the player and this activity becomes the state
     * listener, which is what drives onVideoEnded and onError. A restored player keeps its previous state.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        youTubePlayer = player;
        // The player's own fullscreen button is hidden because going full screen is handled by the
        // orientation code in onConfigurationChanged.
        youTubePlayer.setShowFullscreenButton(false);
        if (!wasRestored) {
            // loadVideo starts playback of currentItem's video id as soon as it is loaded.
            player.loadVideo(currentItem.id.videoId);
            youTubePlayer.setPlayerStateChangeListener(this);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void initYoutubePlayer() {
        // A new fragment each time; replace() removes whatever occupied the container. initialize
        // reports back to this activity through onInitializationSuccess or
        // onInitializationFailure.
        playerFragment = new YouTubePlayerSupportFragment();
        fragmentManager = getSupportFragmentManager();
        // commit only schedules the transaction, and initialize is called straight after it on the
        // same fragment.
        fragmentManager.beginTransaction().replace(binding.moviesDetailsHeader.youtubeContainer.getId(), playerFragment).commit();
        playerFragment.initialize(YOUTUBE_DEVELOPER_KEY, this);
    }

    private void releasePlayer() {
        // Exceptions are printed and swallowed, so loadVideo still goes on to initYoutubePlayer.
        try {
            fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                if (playerFragment != null) {
                    fragmentManager.beginTransaction().remove(playerFragment).commit();
                }
                playerFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {
        // Without the list extra there is no next item, so the ended video stays.
        if (movieList == null) {
            return;
        }
        // Example: with 5 items and currentIndex 4, the index becomes 5 and 5 % 5 selects item 0,
        // so playback loops back to the start of the list.
        currentIndex++;
        currentItem = movieList.get(currentIndex % movieList.size());
        loadVideo();
        // The button is rebound and the favorite lookup repeated for the new item, just as in
        // onItemClick2.
        binding.contentMoviesDetails.btnFavorite.setOnClickListener(new FavoriteVideoClickListener(currentItem, this, this));
        final YoutubeItem checkedItem = currentItem;
        new TaskLauncher(new TaskCallback() {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public Object doInBackground(Object... params) {
                return new YoutubeDao(getApplicationContext()).isFavorite(checkedItem);
            }

            @Override
            public void onTaskFinished(Object result) {
                checkedItem.isFavorite.set((boolean) result);
            }
        });
    }

    /**
     * On a player error, skips to the next item with the same wrap-around as onVideoEnded.
     */
    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        if (movieList == null) {
            return;
        }
        // A video that fails is skipped the same way one that finishes is. With 3 items and
        // currentIndex 7, the index becomes 8 and item 2 plays next.
        currentIndex++;
        currentItem = movieList.get(currentIndex % movieList.size());
        loadVideo();
        binding.contentMoviesDetails.btnFavorite.setOnClickListener(new FavoriteVideoClickListener(currentItem, this, this));
        final YoutubeItem checkedItem = currentItem;
        new TaskLauncher(new TaskCallback() {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public Object doInBackground(Object... params) {
                return new YoutubeDao(getApplicationContext()).isFavorite(checkedItem);
            }

            @Override
            public void onTaskFinished(Object result) {
                checkedItem.isFavorite.set((boolean) result);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Nothing extra is restored; the extras read in onCreate define the state.
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    public void refreshFavorites() {
        if (YoutubeSongSearchFragment.favoritesListener != null) {
            YoutubeSongSearchFragment.favoritesListener.refreshFavorites();
        }
    }


    @Override
    public void onShow() {
        if (YoutubeSongSearchFragment.favoritesListener != null) {
            YoutubeSongSearchFragment.favoritesListener.refreshFavorites();
        }
    }

    @Override
    public void onHide() {
        if (YoutubeSongSearchFragment.favoritesListener != null) {
            YoutubeSongSearchFragment.favoritesListener.refreshFavorites();
        }
    }
}
