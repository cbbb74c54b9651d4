// Stand-in for Google Play services maps' MarkerOptions: what a new marker gets.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** The stand-in draws no marker, so the title is not kept. */
    public MarkerOptions title(String title) {
        return this;
    }

    /** The stand-in draws no marker, so the icon is not kept. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
