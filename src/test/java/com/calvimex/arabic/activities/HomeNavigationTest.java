/*
 * Walks HomeActivity's main paths after launchHome. These are the favourite grid and its first
 * card's stations, each bottom-menu cell and the back press that undoes it, a history song leading
 * to a video search, a video screen and a lyrics popup, and a saved lip-sync video leading to
 * LocalVideoPlayerActivity. The data the screens read at start, the song history and the lip-sync
 * list, is written to SerializedStore before launchHome. Static state is asserted directly:
 * HomeActivity.menuView, the BottomMenuAdapter singleton's selectedIndex and
 * YoutubeSongSearchFragment.favoritesListener. One test swaps in a SurfaceView shadow so the
 * player finds a surface.
 */
package com.calvimex.arabic.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.ServerTest;
import com.calvimex.arabic.adapter.BottomMenuAdapter;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.dto.SongHistoryModel;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.fragments.AllStationsFragment;
import com.calvimex.arabic.fragments.DownloadFragment;
import com.calvimex.arabic.fragments.HistoryTabsFragment;
import com.calvimex.arabic.fragments.LipSyncTabsFragment;
import com.calvimex.arabic.fragments.SearchTabsFragment;
import com.calvimex.arabic.fragments.YoutubeSongSearchFragment;
import com.calvimex.arabic.model.StationRecord;
import com.calvimex.arabic.model.StationStore;
import com.calvimex.arabic.model.TimedStation;
import com.calvimex.arabic.storage.SerializedStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeNavigationTest extends ServerTest {

    @Test
    public void splashEndsOnHomeShowingTheFavouriteCategories() throws Exception {
        HomeActivity home = launchHome();
        View grid = home.findViewById(R.id.gv_Categories);
        runUntil(() -> texts(grid).contains("Arabic Hits"));
        // Counting rather than testing containment catches a title shown twice.
        assertEquals(1, Collections.frequency(texts(home.findViewById(R.id.toolbar)), home.getString(R.string.app_name)));
        // Only category 101, the app's own, is a favourite after a first sync.
        for (String other : new String[]{"Khaleeji", "Tarab Classics", "Maghreb", "News & Talk"}) {
            assertFalse(other, texts(grid).contains(other));
        }
        // The first card's stations open on their own at the start; a tap on the card opens them again.
        runUntil(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 1);
        // Back pops that automatic screen first, so the tap below is what opens the stations.
        home.onBackPressed();
        shadowOf(home.getMainLooper()).idle();
        tap(((ViewGroup) grid).getChildAt(0).findViewById(R.id.tvTotalCount));
        Fragment stations = home.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        assertTrue(stations instanceof AllStationsFragment);
        // The shown fragment is bound to the first card's category, 101.
        assertEquals(101, ((AllStationsFragment) stations).category.id);
    }

    @Test
    public void eachBottomMenuCellShowsItsScreenAndBackReturnsHome() throws Exception {
        HomeActivity home = launchHome();
        // Indexed by cell; cell 0 is home itself and opens no screen, hence null.
        Class<?>[] screens = {null, SearchTabsFragment.class, DownloadFragment.class, HistoryTabsFragment.class, LipSyncTabsFragment.class};
        for (int cell = 0; cell < 5; cell++) {
            clickRow(home.findViewById(R.id.rcv_Menu), cell);
            if (cell == 0) {
                assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
                continue;
            }
            // Cell 2 fills the full-screen container; every other cell uses the regular one.
            Fragment shown = home.getSupportFragmentManager().findFragmentById(cell == 2 ? R.id.fragContainerFullScreen : R.id.fragContainer);
            assertTrue("cell " + cell, screens[cell].isInstance(shown) && shown.isVisible());
            // The bottom menu is hidden only while the full-screen page shows.
            assertEquals(cell == 2 ? View.GONE : View.VISIBLE, HomeActivity.menuView.getVisibility());
            if (cell == 2) {
                // The full-screen page lies over the FAB and takes its taps.
                tap(home.findViewById(R.id.fab_LipSing));
                // Still one entry: the tap reached the page, not the FAB, so nothing more was
                // pushed.
                assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
            }
            if (cell != 2) {
                // The menu highlight follows the cell for the screens in the regular container.
                assertEquals(cell, BottomMenuAdapter.getInstance().selectedIndex);
            }
            // Back must pop the screen, reset the highlight to cell 0, show the menu again and
            // leave Home running.
            home.onBackPressed();
            shadowOf(home.getMainLooper()).idle();
            assertEquals("cell " + cell, 0, home.getSupportFragmentManager().getBackStackEntryCount());
            assertEquals(0, BottomMenuAdapter.getInstance().selectedIndex);
            assertEquals(View.VISIBLE, HomeActivity.menuView.getVisibility());
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void aHistorySongOpensTheVideoSearchForItAndItsLyrics() throws Exception {
        // As RadioPlayer logs a new ICY title.
        RadioStationDto station = new RadioStationDto();
        station.customfield_radiostation_name = "Gulf Star Radio";
        station.currentPlayingSong = "Fahad Rashed - Ya Bahr";
        // The song title serves as the history map's key, and the record is stamped with the
        // current time.
        SongHistoryModel.getInstance().historyMap.put(station.currentPlayingSong, new StationRecord(System.currentTimeMillis(), station));
        // Saved before Home starts, so the history tab finds the song when it loads.
        SerializedStore.getInstance(RuntimeEnvironment.getApplication()).put("SongHistoryX", SongHistoryModel.getInstance());
        HomeActivity home = launchHome();
        // Cell 3 is the history screen.
        clickRow(home.findViewById(R.id.rcv_Menu), 3);
        Fragment history = home.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        RecyclerView songs = home.findViewById(R.id.fragContainer).findViewById(R.id.rcv_FavoriteRadioStations);
        runUntil(() -> songs.getAdapter() != null);
        // Row 0 is the only song; clicking it replaces the history in the same container with a
        // video search for its title.
        clickRow(songs, 0);

        Fragment search = home.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        assertTrue(search instanceof YoutubeSongSearchFragment);
        // The search registers itself in the static favoritesListener field.
        assertEquals(search, YoutubeSongSearchFragment.favoritesListener);
        runUntil(() -> texts(search.getView()).contains("Fahad Rashed - Ya Bahr (Khaleeji Music)"));
        // The first query is the song title itself, and it returns five videos.
        assertTrue(texts(search.getView()).contains("Showing 5 videos for \"Fahad Rashed - Ya Bahr\""));
        // The search covers the history: it is opaque, and a tap where the history's second tab
        // lies stays on the search.
        assertEquals(255, ((ColorDrawable) search.getView().getBackground()).getAlpha());
        TabLayout tabs = history.getView().findViewById(R.id.tabCards);
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(0, tabs.getSelectedTabPosition());

        EditText box = search.getView().findViewById(R.id.et_SearchBox);
        assertTrue(box.isShown());
        box.setText("oud");
        // The search action key starts a new query, and "oud" returns one video.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        runUntil(() -> texts(search.getView()).contains("Showing 1 videos for \"oud\""));
        RecyclerView videos = search.getView().findViewById(R.id.rcvCategories);
        runUntil(() -> videos.getChildCount() == 1);
        // Play starts MoviesDetailsActivity with the tapped item under the "model" extra.
        tap(videos.getChildAt(0).findViewById(R.id.btnPlay));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MoviesDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("sv00000006f", ((YoutubeItem) open.getSerializableExtra("model")).id.videoId);

        // Back pops the search and leaves the history fragment in place, with its song list
        // intact.
        home.onBackPressed();
        shadowOf(home.getMainLooper()).idle();
        assertEquals(history, home.getSupportFragmentManager().findFragmentById(R.id.fragContainer));
        assertTrue(texts(songs).contains("Fahad Rashed - Ya Bahr"));
        // The lyrics button opens a PopupWindow whose WebView loads a web search: the title with
        // spaces encoded as %20, followed by " lyrics".
        songs.getChildAt(0).findViewById(R.id.iBtn_HistoryLyrics).performClick();
        PopupWindow lyrics = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(lyrics.isShowing());
        assertEquals("http://www.duckduckgo.com/?q=!ducky+Fahad%20Rashed%20-%20Ya%20Bahr lyrics",
                shadowOf((WebView) lyrics.getContentView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    @Config(shadows = ShadowDeviceSurfaceView.class)
    public void aSavedLipSyncVideoOpensAndPlaysInTheLocalPlayer() throws Exception {
        // A 4096-byte file of zeros gives the saved entry a real path to open.
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "take1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        TimedStation saved = new TimedStation();
        saved.subtitle = video.getAbsolutePath();
        saved.language = "file://" + video.getAbsolutePath();
        StationStore store = new StationStore();
        store.stations.put("Take 1", saved);
        // Stored under the lip-sync list's key before Home starts.
        SerializedStore.getInstance(RuntimeEnvironment.getApplication()).put("LIPSYNCHISTORyX", store);
        HomeActivity home = launchHome();
        // Cell 4 shows the saved lip-sync videos.
        clickRow(home.findViewById(R.id.rcv_Menu), 4);
        RecyclerView videos = home.findViewById(R.id.fragContainer).findViewById(R.id.rcv_FavoriteRadioStations);
        runUntil(() -> videos.getAdapter() != null);
        clickRow(videos, 0);

        // The row starts LocalVideoPlayerActivity with the file URI as its data and content_type
        // 3.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LocalVideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("file://" + video.getAbsolutePath(), intent.getDataString());
        assertEquals(3, intent.getIntExtra("content_type", -1));
        // Storage permission is granted before the player is built, so it may read the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LocalVideoPlayerActivity player = Robolectric.buildActivity(LocalVideoPlayerActivity.class, intent).setup().get();
        TextView state = player.findViewById(R.id.player_state_view);
        // The state view's text is polled until it reports playbackState=5, after which the replay
        // button is visible.
        runUntil(() -> state.getText().toString().endsWith("playbackState=5"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.replayBtn).getVisibility());
        // A type with no tracks offers only "off".
        for (int button : new int[]{R.id.video_controls, R.id.audio_controls, R.id.text_controls}) {
            player.findViewById(button).performClick();
            assertEquals(1, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
        }
    }

    /** A device's surface holder always has a surface; Robolectric's has none. */
    @Implements(SurfaceView.class)
    public static class ShadowDeviceSurfaceView extends ShadowSurfaceView {
        /**
         * One holder per shadow, so every getHolder call on a view returns the same object.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            // Created once, so getSurface hands out the same surface each time.
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        /**
         * Replacing Robolectric's holder means code that asks the holder for its surface gets a
         * non-null one.
         */
        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }
}
