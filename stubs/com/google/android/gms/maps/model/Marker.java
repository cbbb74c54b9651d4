// Stand-in for Google Play services maps' Marker: a marker kept by its GoogleMap (nothing is drawn).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> markers;
    private final LatLng position;

    /** Made by GoogleMap.addMarker; markers is the map's marker list. */
    public Marker(List<Marker> markers, LatLng position) {
        this.markers = markers;
        this.position = position;
    }

    public void remove() {
        markers.remove(this);
    }
}
