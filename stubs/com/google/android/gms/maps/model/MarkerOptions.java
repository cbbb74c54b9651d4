// Stand-in for Google Play services maps' MarkerOptions: what a new marker gets.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** The stand-in draws no marker, so the icon is not kept. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
