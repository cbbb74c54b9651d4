package com.calvimex.arabic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static String databasePath;
    private SQLiteDatabase database;
    private static String TAG = "DataBaseHelper";
    private Context context;

    public DatabaseHelper(Context context, boolean dbBackup) {

        // Version 9; raising it runs onUpgrade, which re-runs onCreate.
        super(context, "radiobae.db", null, 9);
        databasePath = context.getDatabasePath("radiobae.db").toString();
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Column order fixes the cursor indexes the DAOs use, such as timeStamp at 8; add new
        // columns only at the end.
        database.execSQL("CREATE TABLE IF NOT EXISTS Categories (id  INTEGER NOT NULL,slug  VARCHAR,title  VARCHAR,description  VARCHAR,parent  INTEGER,post_count  INTEGER,isFavorite  INTEGER, insertionOrder INTEGER, timeStamp DATE DEFAULT 0 , PRIMARY KEY (id ASC));");
        // Index 0 is indexX. The DAOs read from index 1 on and match rows by id, not indexX.
        database.execSQL("CREATE TABLE IF NOT EXISTS RadioStation (indexX  INTEGER NOT NULL,id  INTEGER,isFavorite  INTEGER,url  VARCHAR,title  VARCHAR,custom_fields  VARCHAR,customfield_reputation_1  VARCHAR,customfield_music_link_1  VARCHAR,customfield_address_geomywp  VARCHAR,customfield_latitude_geomywp  VARCHAR,customfield_longitude_geomywp  VARCHAR,customfield_genres VARCHAR,customfield_language VARCHAR,customfield_moreinfo VARCHAR,customfield_radiostation_name VARCHAR,customfield_radioimage_url  VARCHAR,categoryId  INTEGER, timeStamp DATE DEFAULT 0 ,PRIMARY KEY (indexX ASC),CONSTRAINT CatID FOREIGN KEY (categoryId) REFERENCES Categories (id) ON DELETE CASCADE ON UPDATE CASCADE);");
        // The videoId primary key is what makes CONFLICT_IGNORE in YoutubeDao.addFavorite skip
        // repeat saves.
        database.execSQL("Create Table IF NOT EXISTS YoutubeTable (videoId VARCHAR NOT NULL, title VARCHAR , description VARCHAR, defaultThumb VARCHAR, medium VARCHAR, high VARCHAR, channelTitle VARCHAR , timeStamp DATE DEFAULT 0 , PRIMARY KEY (videoId))");
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();

    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Re-runs the table creation, which skips tables that already exist and creates the missing ones
        try {
            // Existing tables keep their columns; nothing is altered or dropped.
            onCreate(database);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
