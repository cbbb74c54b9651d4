/*
 * Covers station lists on the home screen, starting from emptied RadioStation and Categories
 * tables each time. The tests go through the all-categories grid, a category list loaded from the
 * server and then from the database, favouriting and sharing from a row, and station search. shown
 * waits for a given fragment type in fragContainer. stationNames waits for a name and keeps only
 * known station names from the row texts. The tall screen config keeps every row laid out, so
 * reading child texts sees the whole list.
 */
package com.calvimex.arabic.fragments;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.ServerTest;
import com.calvimex.arabic.activities.HomeActivity;
import com.calvimex.arabic.adapter.RadioStationAdapter;
import com.calvimex.arabic.uiviews.ImageButtonWithObject;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.calvimex.arabic.activities.CategoryChoiceTest.clickYes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so every list shows all its rows. */
@Config(qualifiers = "h2000dp")
public class StationListsTest extends ServerTest {

    /**
     * Clearing both tables makes the first open fetch from the server, and the row counts below
     * reflect only what this test stored.
     */
    @Before
    public void emptyTables() {
        db().delete("RadioStation", null, null);
        db().delete("Categories", null, null);
    }

    @Test
    public void allCategoriesOpenAStationListFromTheServerFirstAndFromTheDatabaseAfter() throws Exception {
        HomeActivity home = launchHome();
        View grid = home.findViewById(R.id.gv_Categories);
        runUntil(() -> grid.findViewById(R.id.ibtnBrowseAll) != null);
        grid.findViewById(R.id.ibtnBrowseAll).performClick();
        RecyclerView cells = shown(home, AllCategoriesFragment.class).getView().findViewById(R.id.rcvCategories);
        // Waits until all five category titles are shown before clicking, so the cell at index 1
        // exists.
        runUntil(() -> texts(cells).containsAll(Arrays.asList("Arabic Hits", "Khaleeji", "Tarab Classics", "Maghreb", "News & Talk")));

        cells.getChildAt(1).findViewById(R.id.btn_ShowAllStations).performClick();
        List<String> first = stationNames(home, "Riyadh Nights");
        assertTrue(first.indexOf("Gulf Star Radio") < first.indexOf("Riyadh Nights"));
        // After the first open, category 102's two stations are stored in RadioStation, and the
        // server order is kept.
        assertEquals(2, DatabaseUtils.queryNumEntries(db(), "RadioStation", "categoryId=102"));

        // The fifth station in the server data is renamed; if the second open matches the first
        // list, the list came from the database, not the server.
        JsonObject riyadh = server.data.getAsJsonArray("stations").get(4).getAsJsonObject().getAsJsonObject("post");
        riyadh.addProperty("customfield_radiostation_name", "Renamed On Server");
        try {
            // Back to the grid, then idle so the cells are clickable again before the second open.
            home.onBackPressed();
            shadowOf(home.getMainLooper()).idle();
            cells.getChildAt(1).findViewById(R.id.btn_ShowAllStations).performClick();
            assertEquals(first, stationNames(home, "Riyadh Nights"));
        } finally {
            // Restores the shared server data whatever the outcome, for later tests.
            riyadh.addProperty("customfield_radiostation_name", "Riyadh Nights");
        }
    }

    @Test
    public void aStationFavouritedFromItsRowJoinsTheHomeFavouritesAndSharesByName() throws Exception {
        HomeActivity home = launchHome();
        // Waits for the station list the home screen opens on launch to show "Beirut Waves".
        stationNames(home, "Beirut Waves");
        RecyclerView rows = shown(home, AllStationsFragment.class).getView().findViewById(R.id.rcvCategories);
        // Row 1 is Beirut Waves; the check below finds it as id 2 with isFavorite set.
        rows.getChildAt(1).findViewById(R.id.iBtn_AddFavStation).performClick();
        runUntil(() -> DatabaseUtils.queryNumEntries(db(), "RadioStation", "id=2 AND isFavorite=1") == 1);

        // A button with the ivDots id and row 1's station as data is built by hand, so the
        // adapter's onClick takes its share branch.
        ImageButtonWithObject share = new ImageButtonWithObject(home);
        share.setId(R.id.ivDots);
        share.data = ((RadioStationAdapter) rows.getAdapter()).getItem(1);
        ((RadioStationAdapter) rows.getAdapter()).onClick(share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent, whose text must start with the station's name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Listen to Beirut Waves online"));

        home.onBackPressed();
        RecyclerView favourites = home.findViewById(R.id.rcv_FavoriteRadioStations);
        runUntil(() -> texts(favourites).contains("Beirut Waves"));
        // The "no favourites" text is hidden once the list has an entry.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tvNoFav).getVisibility());

        // Unfavouriting from the home list asks for confirmation, so clickYes is needed before
        // isFavorite turns 0.
        favourites.getChildAt(0).findViewById(R.id.iBtn_AddFavStation).performClick();
        clickYes();
        runUntil(() -> DatabaseUtils.queryNumEntries(db(), "RadioStation", "id=2 AND isFavorite=0") == 1);
        runUntil(() -> !texts(favourites).contains("Beirut Waves"));
    }

    @Test
    public void searchingStationsShowsTheMatchesBestFirstOrNoRecordFound() throws Exception {
        HomeActivity home = launchHome();
        RecyclerView menu = home.findViewById(R.id.rcv_Menu);
        menu.getChildAt(1).performClick();
        Fragment search2 = shown(home, SearchTabsFragment.class);
        View stations = null;
        // The last SearchFragment among the tabs' child fragments is kept; stations stays null if
        // none is found.
        for (Fragment tab : search2.getChildFragmentManager().getFragments()) {
            stations = tab instanceof SearchFragment ? tab.getView() : stations;
        }
        TextView none = stations.findViewById(R.id.tvNoStation);
        // The first search, for the app's own query, matches no station name.
        runUntil(() -> none.getVisibility() == View.VISIBLE && "No Record Found".equals(none.getText().toString()));

        TextView box = ((TextInputLayout) search2.getView().findViewById(R.id.til_Search)).getEditText();
        box.setText("Radio");
        // Setting text alone does not search; the IME search action starts it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = stations.findViewById(R.id.rcvCategories);
        runUntil(() -> texts(rows).size() > 0);
        List<String> names = texts(rows);
        assertEquals(View.GONE, none.getVisibility());
        assertTrue(names.containsAll(Arrays.asList("Gulf Star Radio", "Desert Wind Radio", "Nile News Radio")));
        // "Atlas Rai Radio" must come first among the matches for "Radio", which is the best-first
        // order under test.
        assertEquals(0, names.indexOf("Atlas Rai Radio"));
        assertFalse(names.contains("Nour FM"));
    }

    private static Fragment shown(HomeActivity home, Class<?> type) throws Exception {
        runUntil(() -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fragContainer)));
        return home.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
    }

    /** The names in the open station list, once it shows the given one. */
    private static List<String> stationNames(HomeActivity home, String expected) throws Exception {
        RecyclerView rows = shown(home, AllStationsFragment.class).getView().findViewById(R.id.rcvCategories);
        runUntil(() -> texts(rows).contains(expected));
        List<String> names = texts(rows);
        // Drops every row text that is not a known station name, such as other labels; "Renamed On
        // Server" is kept so a server-side rename would show up.
        names.retainAll(Arrays.asList("Nour FM", "Beirut Waves", "Gulf Star Radio", "Desert Wind Radio", "Riyadh Nights", "Tarab Classic FM", "Atlas Rai Radio", "Nile News Radio", "Renamed On Server"));
        return names;
    }
}
