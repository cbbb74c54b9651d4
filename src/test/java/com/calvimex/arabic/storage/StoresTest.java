/*
 * Checks two storage paths. A favourite added and then removed through RadioStationDao must appear
 * in, and then leave, the FavoritesCache read back from SerializedStore under "FAVRADIOSTATIONX",
 * and that read-back cache must be the very instance FavoritesCache.getInstance() returns. A
 * database hand-built at version 8 with only a Categories table must hold both RadioStation and
 * YoutubeTable in the database that db() returns.
 */
package com.calvimex.arabic.storage;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.calvimex.arabic.ServerTest;
import com.calvimex.arabic.database.RadioStationDao;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.model.FavoritesCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StoresTest extends ServerTest {

    /**
     * Builds a station whose id keys the favourite map, with url and customfield_music_link_1 both
     * pointing at the test server: id 3 gives server.url() + "/stream/3".
     */
    private static RadioStationDto station(int id, String name) {
        RadioStationDto station = new RadioStationDto();
        station.id = id;
        station.customfield_radiostation_name = name;
        station.url = station.customfield_music_link_1 = server.url() + "/stream/" + id;
        return station;
    }

    @Test
    public void aFavouriteSurvivesTheStoreAndBecomesTheSharedCopy() {
        Context context = RuntimeEnvironment.getApplication();
        RadioStationDao dao = new RadioStationDao(context);
        dao.addFavorite(station(3, "Gulf Star Radio"));

        FavoritesCache restored = (FavoritesCache) SerializedStore.getInstance(context).get("FAVRADIOSTATIONX");
        assertTrue(restored.getFavoriteMap().containsKey(3));
        assertSame(restored, FavoritesCache.getInstance());

        // A freshly built station with the same id 3 is passed, so for the assertion below to
        // hold, the removal must not depend on receiving the same object that was added.
        dao.removeFavorite(station(3, "Gulf Star Radio"));
        restored = (FavoritesCache) SerializedStore.getInstance(context).get("FAVRADIOSTATIONX");
        assertFalse(restored.getFavoriteMap().containsKey(3));
    }

    @Test
    public void anUpgradeFromVersion8WithCategoriesCreatesTheLaterTables() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("radiobae.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE Categories (id  INTEGER NOT NULL,slug  VARCHAR,title  VARCHAR,description  VARCHAR,parent  INTEGER,post_count  INTEGER,isFavorite  INTEGER, insertionOrder INTEGER, timeStamp DATE DEFAULT 0 , PRIMARY KEY (id ASC));");
        old.setVersion(8);
        old.close();

        // Counts the sqlite_master entries named RadioStation or YoutubeTable. The expected 2
        // means both tables exist, while the hand-made version 8 schema holds only Categories.
        assertEquals(2, DatabaseUtils.queryNumEntries(db(), "sqlite_master", "name IN ('RadioStation', 'YoutubeTable')"));
    }
}
