package com.calvimex.arabic.model;

import com.calvimex.arabic.dto.RadioStationDto;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The favourite station ids, stored under "FAVRADIOSTATIONX". The key alone marks a favourite.
 * A new or restored copy becomes the shared instance.
 */
public class FavoritesCache implements Serializable {

    private static FavoritesCache instance;

    private HashMap<Integer, RadioStationDto> favoriteMap = new HashMap<>();

    public static synchronized FavoritesCache getInstance() {
        if (instance == null) {
            instance = new FavoritesCache();
        }
        return instance;
    }

    public FavoritesCache() {
        instance = this;
    }

    public HashMap<Integer, RadioStationDto> getFavoriteMap() {
        return favoriteMap;
    }

    /**
     * Java deserialization skips the constructor, so a copy read back from the store is made the
     * shared instance here.
     */
    private Object readResolve() {
        instance = this;
        return this;
    }
}
