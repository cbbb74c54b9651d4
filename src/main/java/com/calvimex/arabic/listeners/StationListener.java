/*
 * Receives a chosen station, a chosen favourite station, or notice that stations were cleared.
 */
package com.calvimex.arabic.listeners;

import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.dto.RadioStationMainDto;

public interface StationListener {
    void onStationSelected(RadioStationMainDto stations);

    void onStationsCleared();

    void onFavoriteStationSelected(FavoriteStationModel favorites);
}
