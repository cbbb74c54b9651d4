/*
 * Plays stations from an AllStationsFragment for the app's own category. The fragment is placed in
 * fragContainer before each test and the activity is torn down after. clickStation presses a row's
 * play icon. The tests then watch the PlayerController singleton's observable fields, notification
 * 18101, the polled stream titles written to SongHistoryModel and SerializedStore, and the offline
 * switch to another station. Tests that change a station's songs in the shared server data restore
 * them in finally.
 */
package com.calvimex.arabic.player;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvimex.arabic.R;
import com.calvimex.arabic.ServerTest;
import com.calvimex.arabic.activities.HomeActivity;
import com.calvimex.arabic.adapter.RadioStationAdapter;
import com.calvimex.arabic.adapter.SongHistoryAdapter;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.dto.SongHistoryModel;
import com.calvimex.arabic.fragments.AllStationsFragment;
import com.calvimex.arabic.model.PlayerController;
import com.calvimex.arabic.model.StationRecord;
import com.calvimex.arabic.storage.SerializedStore;
import com.calvimex.arabic.utils.FragmentNavigator;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a station from the stations list of the app's own category, against the stand-in
 * server's streams: the persistent player, the notification, the polled titles and the offline path.
 */
public class RadioPlaybackTest extends ServerTest {

    private ActivityController<HomeActivity> home;
    private AllStationsFragment stations;
    /**
     * PlayerController is a singleton, so its state can carry from one test to the next.
     */
    private final PlayerController player = PlayerController.getInstance();

    @Before
    public void openStations() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        CategoryDto category = new CategoryDto();
        // The category id comes from the app's categoryId integer resource, so the list loads the
        // app's own category.
        category.id = home.get().getResources().getInteger(R.integer.categoryId);
        category.title = "Arabic Hits";
        stations = new AllStationsFragment();
        stations.category = category;
        // The navigator is built only for its effect of showing the fragment in fragContainer.
        new FragmentNavigator(home.get(), stations, R.id.fragContainer);
        // recycler() never returns null, so this can poll safely until all four stations are
        // bound.
        runUntil(() -> recycler().getAdapter() != null && recycler().getAdapter().getItemCount() == 4);
    }

    @After
    public void close() {
        // The full lifecycle end runs after each test so the next starts from a fresh activity.
        home.pause().stop().destroy();
    }

    @Test
    public void aStationGoesFromBufferingToPlayingAndPostsItsNotification() throws Exception {
        clickStation(1);
        // Right after the click the status is already "Buffering", before the stream plays.
        assertEquals("Buffering", player.statusText.get());
        assertTrue(player.isBuffering.get());
        runUntil(() -> player.isPlaying.get());
        assertEquals("Playing", player.statusText.get());
        // The toolbar's player button opens the persistent player, which shows the same state.
        stations.getView().findViewById(R.id.playButton).performClick();
        runUntil(() -> texts(stations.getView()).contains("Playing"));
        // 18101 is the id the player posts its notification under.
        assertNotNull(shadowOf(notificationManager()).getNotification(18101));
    }

    @Test
    public void theStreamTitleReachesThePlayerTheStoredAndShownHistoryOnce() throws Exception {
        JsonObject station = stationData(3);
        JsonArray songs = station.getAsJsonArray("songs");
        try {
            // Station 3's song list is replaced by one known title, so the polled title is
            // predictable.
            station.add("songs", single("Test Artist - First Song"));
            clickStation(3);
            runUntil(() -> SongHistoryModel.getInstance().historyMap.containsKey("Test Artist - First Song"));
            assertEquals("Test Artist - First Song", player.stationName.get());
            // The player writes the store just after it adds the title.
            runUntil(() -> SerializedStore.getInstance(home.get()).get("SongHistoryX") != null);
            // The stored record keeps the station's id and a subtitle starting with its name.
            StationRecord record = ((SongHistoryModel) SerializedStore.getInstance(home.get()).get("SongHistoryX"))
                    .historyMap.get("Test Artist - First Song");
            assertEquals(3, record.station.id);
            assertTrue(record.subtitle, record.subtitle.startsWith("Gulf Star Radio, "));
            // Kept so the last check can show that the first title polled again adds no second
            // entry.
            int size = SongHistoryModel.getInstance().historyMap.size();

            // The open history lists a new title first. Leaving the screen and coming back polls
            // again at once: a new title, then the first again.
            clickRow(HomeActivity.menuView, 3);
            RecyclerView shown = home.get().findViewById(R.id.fragContainer).findViewById(R.id.rcv_FavoriteRadioStations);
            station.add("songs", single("Test Artist - Second Song"));
            repoll();
            // The new title must be first in the open history list, ahead of the first one.
            runUntil(() -> texts(shown).indexOf("Test Artist - Second Song") == 0);
            assertEquals(Arrays.asList("Test Artist - Second Song", "Test Artist - First Song"), ((SongHistoryAdapter) shown.getAdapter()).getItems());
            station.add("songs", single("Test Artist - First Song"));
            repoll();
            runUntil(() -> "Test Artist - First Song".equals(player.stationName.get()));
            // Only the second title added an entry, so the size grew by exactly one.
            assertEquals(size + 1, SongHistoryModel.getInstance().historyMap.size());
        } finally {
            station.add("songs", songs);
        }
    }

    @Test
    public void theNotificationsPauseActionStopsPlayback() throws Exception {
        clickStation(2);
        runUntil(() -> player.isPlaying.get());
        // The notification's pause button, as the status bar shows it.
        View shown = shadowOf(notificationManager()).getNotification(18101).contentView
                .apply(home.get(), new FrameLayout(home.get()));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.btnPause).getVisibility());
        shown.findViewById(R.id.btnPause).performClick();
        runUntil(() -> !player.isPlaying.get());
        assertEquals("Stopped", player.statusText.get());
        assertFalse(RadioPlayer.getInstance().playing);
        // The notification is posted again after the stop, now showing the play button.
        View reposted = shadowOf(notificationManager()).getNotification(18101).contentView
                .apply(home.get(), new FrameLayout(home.get()));
        assertEquals(View.VISIBLE, reposted.findViewById(R.id.btnPlay).getVisibility());
    }

    @Test
    public void anOfflineStationShowsTheNoticeAndMovesToTheNextStation() throws Exception {
        // Station 4 is the offline one; the notice text is searched for across the whole window.
        clickStation(4);
        runUntil(() -> texts(home.get().getWindow().getDecorView())
                .contains("This station is currently offline, switching to next station."));
        assertEquals("Error", player.statusText.get());
        RadioStationDto first = ((RadioStationAdapter) recycler().getAdapter()).getItem(0);
        // Playback moves to the adapter's first station and plays it.
        runUntil(() -> RadioPlayer.getInstance().stationId == first.id && player.isPlaying.get());
        assertEquals("Playing", player.statusText.get());
    }

    private RecyclerView recycler() {
        // Until the fragment has a view, an empty throwaway RecyclerView is returned so callers
        // polling in runUntil hit no null.
        return stations.getView() == null ? new RecyclerView(home.get())
                : (RecyclerView) stations.getView().findViewById(R.id.rcvCategories);
    }

    /** Taps the play icon on the row of the station with this id, as a user would. */
    private void clickStation(int id) throws Exception {
        RadioStationAdapter adapter = (RadioStationAdapter) recycler().getAdapter();
        int position = 0;
        // Walks the adapter until the id matches; an id not in the list runs past its end.
        while (adapter.getItem(position).id != id) {
            position++;
        }
        final int row = position;
        recycler().scrollToPosition(row);
        // Scrolling may bind the row later, so the test waits for its holder before clicking the
        // play icon, child 4 of the row.
        runUntil(() -> recycler().findViewHolderForAdapterPosition(row) != null);
        ((ViewGroup) recycler().findViewHolderForAdapterPosition(row).itemView).getChildAt(4).performClick();
    }

    private void repoll() {
        // Taking the activity through stop and back to resume makes the player poll again at once.
        home.pause().stop().restart().resume();
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) home.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static JsonObject stationData(int id) {
        for (JsonElement element : server.data.getAsJsonArray("stations")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no station " + id);
    }

    private static JsonArray single(String title) {
        // Wraps one title as the songs array a station's data holds.
        JsonArray songs = new JsonArray();
        songs.add(title);
        return songs;
    }
}
