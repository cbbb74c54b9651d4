package com.calvimex.arabic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the server's last sync stamp across launches.
 */
public class DrawerHelper {
    private static final String KEY_LAST_SYNCED = "lastSynced";

    private final SharedPreferences preferences;

    public DrawerHelper(Context context) {
        preferences = context.getSharedPreferences("drawer", Context.MODE_PRIVATE);
    }

    /**
     * 0 until a stamp has been stored.
     */
    public long getLastSyncedTime() {
        return preferences.getLong(KEY_LAST_SYNCED, 0);
    }

    public void setLastSyncedTime(long lastSynced) {
        preferences.edit().putLong(KEY_LAST_SYNCED, lastSynced).apply();
    }
}
