package com.calvimex.arabic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.concurrent.Semaphore;

/**
 * Process-wide singleton that shares one helper and one open SQLiteDatabase.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private static DatabaseHelper helper;
    private static Context context;
    private int openCount;
    private static Semaphore semaphore = new Semaphore(3);
    private SQLiteDatabase database;

    /**
     * Only the first call builds the helper; later calls just replace the stored context.
     */
    public static synchronized void initialize(Context appContext) {
        context = appContext;
        if (instance == null) {
            instance = new DatabaseManager();
            helper = new DatabaseHelper(appContext, true);
        }
    }

    /**
     * Initializes lazily from the given context. Throws IllegalStateException if the context is
     * null before any initialize, or if initializing fails.
     */
    private static synchronized DatabaseManager requireInstance(Context context) {
        try {
            if (instance == null && context != null) {
                DatabaseManager.initialize(context);
            }
        }catch (Exception exception){
            exception.printStackTrace();
            Crashlytics.logException(exception);
        }
        if (instance == null) {

            throw new IllegalStateException(
                    DatabaseManager.class.getSimpleName() +
                            " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }


    /**
     * Opens the writable database once and hands the same handle to every caller.
     */
    public synchronized SQLiteDatabase openDatabase() {
        openCount++;
        Log.d("SYNXCS", "openDatabase: " + openCount);
        if (database == null) {
            database = helper.getWritableDatabase();
        }

        return database;
    }



    /**
     * Same as openDatabase, so each call also increments openCount.
     */
    public SQLiteDatabase getDatabase() {
        return openDatabase();
    }

    public static DatabaseManager getInstance(Context context) {
        return requireInstance(context);
    }
}
