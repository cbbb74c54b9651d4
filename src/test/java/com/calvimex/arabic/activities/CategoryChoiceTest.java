/*
 * Exercises category picking end to end. SelectCategoryActivity leads to CategoriesActivity, whose
 * picks are saved as isFavorite flags and then shown on HomeActivity's grid, and a later pick
 * session starts from those flags. A second test toggles favourites from
 * FavoriteCategoriesFragment opened on Home, and checks that tapping the app's own category shows
 * no dialog and leaves it on the grid. Activities that Robolectric only records as started are
 * built by hand from the captured intent, and the database is read directly to check what was
 * stored.
 */
package com.calvimex.arabic.activities;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.ServerTest;
import com.calvimex.arabic.fragments.FavoriteCategoriesFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so every list shows all its rows. */
@Config(qualifiers = "h2000dp")
public class CategoryChoiceTest extends ServerTest {

    @Before
    public void emptyTables() {
        // Both tables are emptied first, so the rows seen later come from the server during the
        // test and no earlier picks exist.
        db().delete("RadioStation", null, null);
        db().delete("Categories", null, null);
    }

    @Test
    public void pickedCategoriesAreStoredAndShownOnHome() throws Exception {
        SelectCategoryActivity select = Robolectric.setupActivity(SelectCategoryActivity.class);
        select.findViewById(R.id.btnCatSelect).performClick();
        // Robolectric only records the start; the next activity is built from this intent.
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(CategoriesActivity.class.getName(), next.getComponent().getClassName());
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, next).setup().get();
        RecyclerView rows = categories.findViewById(R.id.rcvCategories);
        // Rows load asynchronously; five is the number of categories the server returns.
        runUntil(() -> rows.getChildCount() == 5);

        // Done with nothing picked only shows a toast and starts nothing.
        categories.findViewById(R.id.btn_Done).performClick();
        assertEquals("Select at least one category", ShadowToast.getTextOfLatestToast());
        // Rows 1 and 2 hold categories 102 and 103, as the stored flags checked below show.
        rows.getChildAt(1).performClick();
        rows.getChildAt(2).performClick();
        assertEquals("2 categories are selected", ((TextView) categories.findViewById(R.id.tvCatSelectedCount)).getText().toString());
        categories.findViewById(R.id.btn_Done).performClick();
        // Peeking waits without consuming the intent, which the next line still needs.
        runUntil(() -> shadowOf(categories).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, DatabaseUtils.queryNumEntries(db(), "Categories", "isFavorite=1 AND id IN (102, 103)"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View grid = home.findViewById(R.id.gv_Categories);
        // Home reads the flags from the database, so the picked names appear and the unpicked
        // Maghreb doesn't.
        runUntil(() -> texts(grid).contains("Tarab Classics"));
        assertTrue(texts(grid).containsAll(Arrays.asList("Arabic Hits", "Khaleeji")));
        assertFalse(texts(grid).contains("Maghreb"));

        // Picking again starts from the stored picks, and a pick let go loses its flag.
        CategoriesActivity again = Robolectric.setupActivity(CategoriesActivity.class);
        RecyclerView picks = again.findViewById(R.id.rcvCategories);
        runUntil(() -> picks.getChildCount() == 5);
        // Tapping row 2 again clears 103; had the screen ignored the stored picks, this tap would
        // instead make 103 the only favourite.
        picks.getChildAt(2).performClick();
        again.findViewById(R.id.btn_Done).performClick();
        runUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // One flag left, and it is on 102, proves both that the old picks were preloaded and that
        // the cleared pick was written back.
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "Categories", "isFavorite=1"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "Categories", "isFavorite=1 AND id=102"));
    }

    @Test
    public void aFavouriteCategoryIsAddedAndRemovedButTheAppsOwnStays() throws Exception {
        HomeActivity home = launchHome();
        View grid = home.findViewById(R.id.gv_Categories);
        // The add button appears only once the grid has built its cards.
        runUntil(() -> grid.findViewById(R.id.btn_AddToFav) != null);
        grid.findViewById(R.id.btn_AddToFav).performClick();
        shadowOf(home.getMainLooper()).idle();
        // The add button opens the favourites in the full-screen container; idling first lets that
        // transaction commit.
        FavoriteCategoriesFragment favourites = (FavoriteCategoriesFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragContainerFullScreen);
        RecyclerView rows = favourites.getView().findViewById(R.id.rcvCategories);
        runUntil(() -> rows.getChildCount() == 5);

        // The screen asks for a tap on the heart.
        tap(((ViewGroup) rows.getChildAt(3)).getChildAt(2));
        // Row 3 is category 104, shown as Maghreb; the heart flags it in the database, and Home's
        // grid then lists it exactly once.
        runUntil(() -> DatabaseUtils.queryNumEntries(db(), "Categories", "isFavorite=1 AND id=104") == 1);
        shadowOf(home.getMainLooper()).idle();
        assertEquals(1, Collections.frequency(texts(grid), "Maghreb"));

        // Tapping a favourite row asks for confirmation before removing it; clickYes accepts.
        rows.getChildAt(3).performClick();
        clickYes();
        runUntil(() -> DatabaseUtils.queryNumEntries(db(), "Categories", "isFavorite=0 AND id=104") == 1);
        shadowOf(home.getMainLooper()).idle();
        assertFalse(texts(grid).contains("Maghreb"));

        // Clearing the dialog record means the null check below proves that row 0 opened no
        // dialog.
        ShadowDialog.reset();
        // Row 0 is the app's own category, which stays on the grid exactly once.
        rows.getChildAt(0).performClick();
        shadowOf(home.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, Collections.frequency(texts(grid), "Arabic Hits"));
    }

    /**
     * Accepts whatever dialog was shown last, which must be a support AlertDialog or the cast
     * fails. Idling that dialog's main looper then runs the work the click posts.
     */
    public static void clickYes() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(dialog.getContext().getMainLooper()).idle();
    }

}
