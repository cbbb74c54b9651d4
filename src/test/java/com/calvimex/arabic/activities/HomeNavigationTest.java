package com.calvimex.arabic.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.ServerTest;
import com.calvimex.arabic.SplashActivity;
import com.calvimex.arabic.adapter.BottomMenuAdapter;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.dto.SongHistoryModel;
import com.calvimex.arabic.fragments.DownloadFragment;
import com.calvimex.arabic.fragments.HistoryTabsFragment;
import com.calvimex.arabic.fragments.LipSyncTabsFragment;
import com.calvimex.arabic.fragments.SearchFragment2;
import com.calvimex.arabic.fragments.YoutubeSearchFragment2;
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
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;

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
        // Only category 101, the app's own, is a favourite after a first sync.
        for (String other : new String[]{"Khaleeji", "Tarab Classics", "Maghreb", "News & Talk"}) {
            assertFalse(other, texts(grid).contains(other));
        }
    }

    @Test
    public void eachBottomMenuCellShowsItsScreenAndBackReturnsHome() throws Exception {
        HomeActivity home = launchHome();
        Class<?>[] screens = {null, SearchFragment2.class, DownloadFragment.class, HistoryTabsFragment.class, LipSyncTabsFragment.class};
        for (int cell = 0; cell < 5; cell++) {
            clickRow(home.findViewById(R.id.rcv_Menu), cell);
            if (cell == 0) {
                assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
                continue;
            }
            Fragment shown = home.getSupportFragmentManager().findFragmentById(cell == 2 ? R.id.fragContainerFullScreen : R.id.fragContainer);
            assertTrue("cell " + cell, screens[cell].isInstance(shown) && shown.isVisible());
            assertEquals(cell == 2 ? View.GONE : View.VISIBLE, HomeActivity.menuView.getVisibility());
            if (cell != 2) {
                assertEquals(cell, BottomMenuAdapter.getInstance().selectedIndex);
            }
            home.onBackPressed();
            shadowOf(home.getMainLooper()).idle();
            assertEquals("cell " + cell, 0, home.getSupportFragmentManager().getBackStackEntryCount());
            assertEquals(0, BottomMenuAdapter.getInstance().selectedIndex);
            assertEquals(View.VISIBLE, HomeActivity.menuView.getVisibility());
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void aHistorySongOpensTheVideoSearchForIt() throws Exception {
        // As RadioPlayer logs a new ICY title.
        RadioStationDto station = new RadioStationDto();
        station.customfield_radiostation_name = "Gulf Star Radio";
        station.currentPlayingSong = "Fahad Rashed - Ya Bahr";
        SongHistoryModel.getInstance().historyMap.put(station.currentPlayingSong, new StationRecord(System.currentTimeMillis(), station));
        store().put("SongHistoryX", SongHistoryModel.getInstance());
        HomeActivity home = launchHome();
        clickRow(home.findViewById(R.id.rcv_Menu), 3);
        RecyclerView songs = home.findViewById(R.id.fragContainer).findViewById(R.id.rcv_FavoriteRadioStations);
        runUntil(() -> songs.getAdapter() != null);
        clickRow(songs, 0);

        Fragment search = home.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        assertTrue(search instanceof YoutubeSearchFragment2);
        assertEquals(search, YoutubeSearchFragment2.favoritesListener);
        runUntil(() -> texts(search.getView()).contains("Fahad Rashed - Ya Bahr (Khaleeji Music)"));
        assertTrue(texts(search.getView()).contains("Showing 5 videos for \"Fahad Rashed - Ya Bahr\""));
    }

    @Test
    @Config(shadows = ShadowDeviceSurfaceView.class)
    public void aSavedLipSyncVideoOpensAndPlaysInTheLocalPlayer() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "take1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        TimedStation saved = new TimedStation();
        saved.subtitle = video.getAbsolutePath();
        saved.language = "file://" + video.getAbsolutePath();
        StationStore store = new StationStore();
        store.stations.put("Take 1", saved);
        store().put("LIPSYNCHISTORyX", store);
        HomeActivity home = launchHome();
        clickRow(home.findViewById(R.id.rcv_Menu), 4);
        RecyclerView videos = home.findViewById(R.id.fragContainer).findViewById(R.id.rcv_FavoriteRadioStations);
        runUntil(() -> videos.getAdapter() != null);
        clickRow(videos, 0);

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LocalVideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("file://" + video.getAbsolutePath(), intent.getDataString());
        assertEquals(3, intent.getIntExtra("content_type", -1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LocalVideoPlayerActivity player = Robolectric.buildActivity(LocalVideoPlayerActivity.class, intent).setup().get();
        TextView state = player.findViewById(R.id.player_state_view);
        runUntil(() -> state.getText().toString().endsWith("playbackState=5"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.replayBtn).getVisibility());
    }

    /** The app's store; its folder is made once per process, so each test's new data folder needs it. */
    private static SerializedStore store() {
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "serialized").mkdirs();
        return SerializedStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A device's surface holder always has a surface; Robolectric's has none. */
    @Implements(SurfaceView.class)
    public static class ShadowDeviceSurfaceView extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** Runs the splash until it starts the home screen, then opens that. */
    private HomeActivity launchHome() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(home.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return home;
    }

    private static void clickRow(View list, int position) throws Exception {
        RecyclerView rows = (RecyclerView) list;
        runUntil(() -> rows.getChildCount() > position);
        rows.getChildAt(position).performClick();
        shadowOf(rows.getContext().getMainLooper()).idle();
    }

}
