// Stand-in for Google Play services maps' Marker: a marker kept by its GoogleMap (nothing is drawn).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> map;
    private final LatLng position;

    /** Made by GoogleMap.addMarker; map is the map's marker list. */
    public Marker(List<Marker> map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public void remove() {
        map.remove(this);
    }
}
