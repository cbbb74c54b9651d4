package com.calvimex.arabic.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void savingAVideoTwiceKeepsOneRowAndAnUpgradeKeepsTheRows() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), false);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues video = new ContentValues();
        video.put("videoId", "v1");
        video.put("title", "First");
        db.insertWithOnConflict("YoutubeTable", null, video, SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("YoutubeTable", null, video, SQLiteDatabase.CONFLICT_IGNORE);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "YoutubeTable"));

        helper.onUpgrade(db, 9, 10);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "YoutubeTable"));
    }
}
