// Stand-in for Google Play services maps' Marker: a marker kept by its GoogleMap (nothing is drawn).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> map;
    private final LatLng position;
    private final String title;

    /** Made by GoogleMap.addMarker; map is the map's marker list. */
    public Marker(List<Marker> map, LatLng position, String title) {
        this.map = map;
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        map.remove(this);
    }
}
