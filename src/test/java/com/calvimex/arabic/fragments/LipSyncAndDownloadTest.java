/*
 * Exercises the saved lip-sync video list from the home menu through to sharing and deleting a
 * take. Two recordings are written into a StationStore under the "LIPSYNCHISTORyX" key of
 * SerializedStore before HomeActivity is built, so the list opens on both. recording creates each
 * real file and its store entry. title reads the first row's name, and chooseOption fires a popup
 * option on that row. Share and delete therefore both act on the top row, which newest first makes
 * "Take 2".
 */
package com.calvimex.arabic.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.ServerTest;
import com.calvimex.arabic.activities.HomeActivity;
import com.calvimex.arabic.adapter.LipSyncAdapter;
import com.calvimex.arabic.model.StationStore;
import com.calvimex.arabic.model.TimedStation;
import com.calvimex.arabic.storage.SerializedStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LipSyncAndDownloadTest extends ServerTest {

    @Test
    public void savedLipSyncVideosAreListedNewestFirstAndCanBeSharedAndDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StationStore store = new StationStore();
        // "Take 2" is added after "Take 1", so a newest-first list must put it on top, as the
        // assertion at 45 expects.
        File first = recording(store, "Take 1"), second = recording(store, "Take 2");
        SerializedStore.getInstance(app).put("LIPSYNCHISTORyX", store);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RecyclerView) HomeActivity.menuView).getChildAt(4).performClick();
        shadowOf(home.getMainLooper()).idle();
        RecyclerView videos = home.findViewById(R.id.fragContainer).findViewById(R.id.rcv_FavoriteRadioStations);
        runUntil(() -> videos.getAdapter() != null && videos.getChildCount() > 0);
        assertEquals(Arrays.asList("Take 2", "Take 1"), ((LipSyncAdapter) videos.getAdapter()).getItems());
        assertEquals("Take 2", title(videos));

        // Share acts on row 0, "Take 2", and passes only once the media scanner has been handed
        // that file's path.
        chooseOption(videos, R.id.share);
        runUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(second.getPath()));

        // Delete also acts on row 0, so "Take 2" goes: its file, its row and its store entry,
        // while "Take 1" keeps its file path in subtitle.
        chooseOption(videos, R.id.delete);
        runUntil(() -> "Take 1".equals(title(videos)));
        assertEquals(Collections.singletonList("Take 1"), ((LipSyncAdapter) videos.getAdapter()).getItems());
        assertFalse(second.exists());
        // Reading the store back from SerializedStore shows the deletion was persisted, not just
        // dropped from the adapter.
        StationStore saved = (StationStore) SerializedStore.getInstance(app).get("LIPSYNCHISTORyX");
        assertEquals(Collections.singleton("Take 1"), saved.stations.keySet());
        assertEquals(first.getPath(), saved.stations.get("Take 1").subtitle);
    }

    /** A saved video as the store keeps it: under its imageUrl String, its file path in subtitle. */
    private static File recording(StationStore store, String name) throws Exception {
        // A real empty file under the app's files directory is made, so exists() at 54 can show
        // the delete removed it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".mp4");
        file.createNewFile();
        TimedStation video = new TimedStation();
        video.imageUrl = name;
        video.subtitle = file.getPath();
        // language holds the same path as a file URI, while subtitle holds the bare path.
        video.language = "file://" + file.getPath();
        store.stations.put(video.imageUrl, video);
        return file;
    }

    private static String title(RecyclerView videos) {
        // Walks the row layout by position: the row's second child, then its first child, must be
        // the title TextView, so a layout change here breaks the lookup.
        return ((TextView) ((ViewGroup) ((ViewGroup) videos.getChildAt(0)).getChildAt(1)).getChildAt(0)).getText().toString();
    }

    private static void chooseOption(RecyclerView videos, int itemId) {
        // Only row 0's options button is pressed, then the popup's listener is called directly
        // with the chosen item instead of clicking through the menu.
        videos.getChildAt(0).findViewById(R.id.iBtnOptions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }
}
