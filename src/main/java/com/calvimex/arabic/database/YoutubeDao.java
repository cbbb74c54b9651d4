package com.calvimex.arabic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.dto.youtubedto.YoutubeSnippetDto;
import com.calvimex.arabic.dto.youtubedto.YoutubeThumbInfo;
import com.calvimex.arabic.dto.youtubedto.YoutubeThumbs;
import com.calvimex.arabic.dto.youtubedto.YoutubeVideoIdDto;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved row means the video is a favorite, and deleting the row unfavorites it.
 */
public class YoutubeDao {

    private Context context;
    public YoutubeDao(Context context){
        this.context = context;
    }

    /**
     * Requires id, snippet and all three thumbnails to be non-null. Description is not stored, so
     * reloaded favorites have it null.
     */
    public boolean addFavorite(YoutubeItem youtubeItemDto) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).getDatabase();
        database.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put("videoId", youtubeItemDto.id.videoId);
        contentValues.put("channelTitle", youtubeItemDto.snippet.channelTitle);
        contentValues.put("defaultThumb",youtubeItemDto.snippet.thumbnails.defaultThumb.url);
        contentValues.put("medium",youtubeItemDto.snippet.thumbnails.medium.url);
        contentValues.put("high",youtubeItemDto.snippet.thumbnails.high.url);
        contentValues.put("timeStamp", System.currentTimeMillis());
        contentValues.put("title",youtubeItemDto.snippet.title);

        // An already saved videoId is ignored and keeps its first timeStamp; the method still
        // returns true.
        database.insertWithOnConflict("YoutubeTable",null,contentValues,SQLiteDatabase.CONFLICT_IGNORE);
        database.setTransactionSuccessful();
        database.endTransaction();

        youtubeItemDto.isFavorite.set(true);
        return true;
    }

    /**
     * Always returns false, the new favorite state; deleting an unsaved id changes nothing.
     */
    public boolean removeFavorite(YoutubeItem youtubeItemDto) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).getDatabase();
        database.beginTransaction();
        String where = "videoId=?";
        String[] whereArgs = {String.valueOf(youtubeItemDto.id.videoId)};
        database.delete("YoutubeTable",where,whereArgs);
        database.setTransactionSuccessful();
        database.endTransaction();

        youtubeItemDto.isFavorite.set(false);
        return false;

    }

    public List<YoutubeItem> getFavorites() {
        List<YoutubeItem> youtubeItems = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance(context).getDatabase();
        // Oldest saved first. Indexes follow the CREATE TABLE order, and index 7 (timeStamp) is
        // not read.
        Cursor cursor = db.rawQuery("Select * from YoutubeTable ORDER BY timeStamp", null);
        if (cursor.moveToFirst()) {
            do {
                YoutubeItem youtubeItem = new YoutubeItem();
                youtubeItem.id = new YoutubeVideoIdDto();
                youtubeItem.id.videoId = cursor.getString(0);
                youtubeItem.isFavorite.set(true);
                youtubeItem.snippet = new YoutubeSnippetDto();
                youtubeItem.snippet.title = cursor.getString(1);
                youtubeItem.snippet.description = cursor.getString(2);
                youtubeItem.snippet.thumbnails = new YoutubeThumbs();
                // Only urls are stored, so thumbnail width and height come back as 0.
                youtubeItem.snippet.thumbnails.defaultThumb = new YoutubeThumbInfo(cursor.getString(3));
                youtubeItem.snippet.thumbnails.medium = new YoutubeThumbInfo(cursor.getString(4));
                youtubeItem.snippet.thumbnails.high = new YoutubeThumbInfo(cursor.getString(5));
                youtubeItem.snippet.channelTitle = cursor.getString(6);
                youtubeItems.add(youtubeItem);

            } while (cursor.moveToNext());

        }
        cursor.close();
        return youtubeItems;
    }

    /**
     * A null item, id or videoId, or any query failure, yields false rather than an exception.
     */
    public boolean isFavorite(YoutubeItem youtubeItemDto){
        boolean isFavorite = false;
        try{
            if(youtubeItemDto != null && youtubeItemDto.id != null && youtubeItemDto.id.videoId != null){
                // COUNT(*) is 0 or 1 because videoId is the primary key.
                long result = DatabaseUtils.longForQuery(DatabaseManager.getInstance(context).getDatabase(),"Select COUNT(*) from YoutubeTable WHERE videoId = ?",new String[]{youtubeItemDto.id.videoId});
                if(result > 0){
                    isFavorite = true;
                }

            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        return isFavorite;
    }
}
