/*
 * Checks the splash screen's category sync against the server's config. A changed lastSynced stamp
 * with forceReLoad replaces the Categories table and stores the stamp in the "drawer" preferences,
 * while an unchanged stamp leaves the table alone. A first launch fills the table and starts
 * HomeActivity exactly once, and a failed connection still reaches home after a toast. Each test
 * edits the shared server data or the database directly before building SplashActivity, then polls
 * with runUntil for the background work to land.
 */
package com.calvimex.arabic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import com.calvimex.arabic.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashSyncTest extends ServerTest {

    /**
     * Leaves one favourite row, id 999, that no server response holds, so whether it survives
     * shows whether a sync rewrote the table.
     */
    private static void seedStaleCategory() {
        db().delete("Categories", null, null);
        db().execSQL("INSERT INTO Categories (id, title, isFavorite, insertionOrder) VALUES (999, 'Old', 1, 0)");
    }

    /**
     * Writes into the server's config object, so only launches made after this call see the new
     * values.
     */
    private static void setConfig(long stamp, boolean forceReLoad) {
        server.data.getAsJsonObject("config").addProperty("lastSynced", stamp);
        server.data.getAsJsonObject("config").addProperty("forceReLoad", forceReLoad);
    }

    @Test
    public void aChangedStampWithReloadFlagsRewritesTheCategoriesOnceAndStoresTheStamp() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("drawer", Context.MODE_PRIVATE);
        // With no stored stamp, any stamp the server sends counts as changed.
        prefs.edit().clear().commit();
        seedStaleCategory();
        setConfig(1735689600000L, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The old row gone and exactly five rows present means the table was replaced, not
        // appended to.
        runUntil(() -> DatabaseUtils.queryNumEntries(db(), "Categories", "id=999") == 0
                && DatabaseUtils.queryNumEntries(db(), "Categories") == 5);
        // The rewrite assigns insertion order afresh, so category 101 lands at 0 even though the
        // stale row also held 0.
        assertEquals(0, DatabaseUtils.longForQuery(db(), "SELECT insertionOrder FROM Categories WHERE id=101", null));
        // The stamp is stored separately from the rows and may land after them, hence its own
        // wait.
        runUntil(() -> prefs.getLong("lastSynced", -1) == 1735689600000L);

        // The next launch sees the same stamp and keeps what the user has.
        seedStaleCategory();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(splash::isFinishing);
        // Measured on the wall clock, so background threads get a real second after the splash
        // finishes; an unwanted rewrite would have removed id 999 by then.
        long settled = System.currentTimeMillis() + 1000;
        runUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "Categories", "id=999"));
    }

    @Test
    public void aFirstLaunchFetchesTheCategoriesAndOpensHomeOnce() throws Exception {
        db().delete("Categories", null, null);
        setConfig(1735689600000L, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> DatabaseUtils.queryNumEntries(db(), "Categories") == 5);
        // Past the end of the splash's progress animation.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second start of HomeActivity would show up here as a non-null intent.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aServerErrorShowsCannotConnectAndStillOpensHome() throws Exception {
        db().delete("Categories", null, null);
        // No server is expected to listen on port 1 of the loopback address, so the sync request
        // fails.
        System.setProperty("calvimex.server", "http://127.0.0.1:1");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            runUntil(() -> "Cannot Connect to Server".equals(ShadowToast.getTextOfLatestToast()));
            runUntil(() -> splash.isFinishing());
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Restores the server address so later tests reach the server again.
            System.setProperty("calvimex.server", server.url());
        }
    }
}
