package com.calvimex.arabic.playernotification;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

/**
 * What the player notification can show on this device, and its album art.
 */
public class NotificationSettings {

    /**
     * The expanded (big) notification view exists from Jelly Bean on.
     */
    public static boolean isExpandedEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Lock-screen playback controls exist from Ice Cream Sandwich on.
     */
    public static boolean isLockscreenEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Returns the album art of the media store's album with this id, or null when it has none.
     */
    public static Bitmap get(Context context, Long albumId) {
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(stream);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
