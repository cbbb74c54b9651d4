package com.calvimex.arabic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvimex.arabic.model.FavoritesCache;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.dto.RadioStationMainDto;
import com.calvimex.arabic.storage.SerializedStore;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Keeps the RadioStation table and the serialized FavoritesCache in step when favorites change.
 */
public class RadioStationDao {
    Context context;
    public RadioStationDao(Context context){
        this.context = context;
    }

    public void addFavorite(RadioStationDto radioStationDto) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).getDatabase();
        database.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put("isFavorite", 1);
        // timeStamp records when the favorite flag last changed; getFavorites orders by it.
        contentValues.put("timeStamp", System.currentTimeMillis());
        String where = "id=?";
        String[] whereArgs = {String.valueOf(radioStationDto.id)};
        // Updates every row with this id, since id is not the table's key.
        database.update("RadioStation", contentValues, where, whereArgs);
        database.setTransactionSuccessful();
        database.endTransaction();

        // The key alone marks the favorite; no value is stored with it.
        FavoritesCache.getInstance().getFavoriteMap().put(radioStationDto.id, null);

        // Stored after the map change so the saved copy matches the table.
        SerializedStore.getInstance(context).put("FAVRADIOSTATIONX", FavoritesCache.getInstance());

    }

    public void removeFavorite(RadioStationDto radioStationDto) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).getDatabase();
        database.beginTransaction();
        ContentValues contentValues = new ContentValues();
        contentValues.put("isFavorite", 0);
        contentValues.put("timeStamp", System.currentTimeMillis());
        String where = "id=?";
        String[] whereArgs = {String.valueOf(radioStationDto.id)};
        database.update("RadioStation", contentValues, where, whereArgs);
        database.setTransactionSuccessful();
        database.endTransaction();

        // Removing an id that is not in the map leaves the map unchanged.
        FavoritesCache.getInstance().getFavoriteMap().remove(radioStationDto.id);

        SerializedStore.getInstance(context).put("FAVRADIOSTATIONX", FavoritesCache.getInstance());
    }

    /**
     * Returns a model with an empty map when there are no favorites, never null.
     */
    public FavoriteStationModel getFavorites() {
        FavoriteStationModel favorites = new FavoriteStationModel();
        SQLiteDatabase db = DatabaseManager.getInstance(context).getDatabase();
        // Ascending timeStamp, so the oldest change is read first.
        Cursor cursor = db.rawQuery("Select * from RadioStation WHERE isFavorite = 1 ORDER BY timeStamp", null);
        RadioStationDto radioStationDto;
        if (cursor.moveToFirst()) {
            do {
                radioStationDto = new RadioStationDto();
                // Index 1 is id; index 0 (indexX) and index 16 (categoryId) are not read.
                radioStationDto.id = cursor.getInt(1);
                radioStationDto.isFavorite.set(cursor.getInt(2) == 1);
                radioStationDto.url = cursor.getString(3);
                radioStationDto.title = cursor.getString(4);
                radioStationDto.custom_fields = cursor.getString(5);
                radioStationDto.customfield_reputation_1 = cursor.getString(6);
                radioStationDto.customfield_music_link_1 = cursor.getString(7);
                radioStationDto.customfield_address_geomywp = cursor.getString(8);
                radioStationDto.customfield_latitude_geomywp = cursor.getString(9);
                radioStationDto.customfield_longitude_geomywp = cursor.getString(10);
                radioStationDto.customfield_genres = cursor.getString(11);
                radioStationDto.customfield_language = cursor.getString(12);
                radioStationDto.customfield_moreinfo = cursor.getString(13);
                radioStationDto.customfield_radiostation_name = cursor.getString(14);
                radioStationDto.customfield_radioimage_url = cursor.getString(15);
                favorites.favoriteStationsMap.put(radioStationDto.id, radioStationDto);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return favorites;
    }

    /**
     * Returns null, not an empty list, when the category has no stations.
     */
    public RadioStationMainDto getStationsByCategory(CategoryDto category) {
        RadioStationMainDto posts = null;
        SQLiteDatabase db = DatabaseManager.getInstance(context).getDatabase();
        // Reputation is stored as text, so it is cast for numeric order: 10 sorts above 9, where
        // text order would put 9 first. Locale.ENGLISH keeps %d in ASCII digits inside the SQL.
        Cursor cursor = db.rawQuery(String.format(Locale.ENGLISH, "Select * from RadioStation WHERE categoryId = %d ORDER BY cast(customfield_reputation_1 as int) DESC", category.id), null);
        RadioStationDto radioStationDto;
        if (cursor.moveToFirst()) {
            posts = new RadioStationMainDto();
            posts.posts = new ArrayList<>();
            do {
                radioStationDto = new RadioStationDto();
                radioStationDto.id = cursor.getInt(1);
                radioStationDto.isFavorite.set(cursor.getInt(2) == 1);
                radioStationDto.url = cursor.getString(3);
                radioStationDto.title = cursor.getString(4);
                radioStationDto.custom_fields = cursor.getString(5);
                radioStationDto.customfield_reputation_1 = cursor.getString(6);
                radioStationDto.customfield_music_link_1 = cursor.getString(7);
                radioStationDto.customfield_address_geomywp = cursor.getString(8);
                radioStationDto.customfield_latitude_geomywp = cursor.getString(9);
                radioStationDto.customfield_longitude_geomywp = cursor.getString(10);
                radioStationDto.customfield_genres = cursor.getString(11);
                radioStationDto.customfield_language = cursor.getString(12);
                radioStationDto.customfield_moreinfo = cursor.getString(13);
                radioStationDto.customfield_radiostation_name = cursor.getString(14);
                radioStationDto.customfield_radioimage_url = cursor.getString(15);

                posts.posts.add(radioStationDto);
            } while (cursor.moveToNext());

        }
        cursor.close();

        return posts;
    }

}
