/*
 * Checks the history screen's two child pages. In the first test, a video found through search is
 * favourited on MoviesDetailsActivity, then shown in and removed from the playlist. In the second,
 * a song seeded into the SongHistoryModel singleton before HomeActivity is built is listed once
 * after its page view is rebuilt. It still opens lyrics after fifty newer songs push it out of the
 * map. child finds a page by type among a fragment's child fragments.
 */
package com.calvimex.arabic.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.ServerTest;
import com.calvimex.arabic.activities.HomeActivity;
import com.calvimex.arabic.adapter.SongHistoryAdapter;
import com.calvimex.arabic.activities.MoviesDetailsActivity;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.dto.SongHistoryModel;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.model.StationRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoAndHistoryTest extends ServerTest {

    @Test
    public void aFoundVideoFavouritedOnItsScreenShowsInThePlaylistUntilRemoved() throws Exception {
        // Empties the video table so the counts at 425 and 436 depend only on this test.
        db().delete("YoutubeTable", null, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Menu row 1 opens search, and row 3 below opens history.
        clickRow(HomeActivity.menuView, 1);
        Fragment search = home.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        EditText box = search.getView().findViewById(R.id.et_SearchBox);
        box.setText("oud");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View videos = child(search, YoutubeSearchFragment.class).getView();
        // The exact result text shows the search finished with one video.
        runUntil(() -> ((TextView) videos.findViewById(R.id.tvResult)).getText().toString().equals("Showing 1 videos for \"oud\""));
        clickRow(videos.findViewById(R.id.rcvCategories), 0);

        // The row click only records the intent under Robolectric; the details screen is built
        // here from that intent, with its "model" extra.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MoviesDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("sv00000006f", ((YoutubeItem) open.getSerializableExtra("model")).id.videoId);
        MoviesDetailsActivity details = Robolectric.buildActivity(MoviesDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.btnFavorite).performClick();
        // The favourite click stores one row for the video in YoutubeTable.
        runUntil(() -> DatabaseUtils.queryNumEntries(db(), "YoutubeTable", "videoId='sv00000006f'") == 1);

        clickRow(HomeActivity.menuView, 3);
        Fragment history = home.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        RecyclerView playlist = child(history, YoutubePlaylistFragment.class).getView().findViewById(R.id.rcv_FavoriteRadioStations);
        runUntil(() -> playlist.getChildCount() == 1);
        // Texts of the single row, in view order, joined with "|": the title, then the channel.
        assertEquals("Arabic Oud Instrumental|Oud Sessions", String.join("|", texts(playlist.getChildAt(0))));

        ((ViewGroup) playlist.getChildAt(0)).getChildAt(3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The fourth child of the row is its remove button; the dialog's positive button confirms,
        // which empties both the list and the table.
        runUntil(() -> playlist.getChildCount() == 0);
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "YoutubeTable"));
    }

    @Test
    public void theSongHistoryListsASongOnceWhenItsViewIsMadeAgainAndOpensItsLyricsOnceItIsDropped() throws Exception {
        String song = "Fahad Rashed - Ya Bahr";
        RadioStationDto station = new RadioStationDto();
        station.currentPlayingSong = song;
        // The song is put in the singleton map before the activity exists, so the history page
        // finds it on first load.
        SongHistoryModel.getInstance().historyMap.put(song, new StationRecord(System.currentTimeMillis(), station));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickRow(HomeActivity.menuView, 3);
        Fragment history = home.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        Fragment songs = child(history, SongHistoryFragment.class);
        runUntil(() -> ((RecyclerView) songs.getView().findViewById(R.id.rcv_FavoriteRadioStations)).getChildCount() == 1);
        // The page's view is made again, as a pager does when the page comes back.
        history.getChildFragmentManager().beginTransaction().detach(songs).attach(songs).commitNow();
        RecyclerView list = songs.getView().findViewById(R.id.rcv_FavoriteRadioStations);
        runUntil(() -> list.getChildCount() > 0);
        assertEquals(Arrays.asList(song), ((SongHistoryAdapter) list.getAdapter()).getItems());

        // Fifty later songs push it out of the history while the list still shows it; its row is
        // bound again as it scrolls back into view.
        for (int i = 0; i < 50; i++) {
            SongHistoryModel.getInstance().historyMap.put("Song " + i, new StationRecord(System.currentTimeMillis(), station));
        }
        // Rebinding row 0 after the map has moved on, then waiting for layout, mimics the row
        // scrolling back into view.
        list.getAdapter().notifyItemChanged(0);
        runUntil(() -> !list.isLayoutRequested());
        list.getChildAt(0).findViewById(R.id.iBtn_HistoryLyrics).performClick();
        PopupWindow lyrics = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(lyrics.isShowing());
        // The lyrics popup searches for the song name percent-encoded, with " lyrics" appended.
        assertEquals("http://www.duckduckgo.com/?q=!ducky+Fahad%20Rashed%20-%20Ya%20Bahr lyrics",
                shadowOf((WebView) lyrics.getContentView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static Fragment child(Fragment parent, Class<?> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // A missing page fails the test with the type's name.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
