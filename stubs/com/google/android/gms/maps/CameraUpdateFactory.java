// Stand-in for Google Play services maps' CameraUpdateFactory: the camera moves the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }

    /** The stand-in draws nothing, so it keeps no zoom. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null);
    }

    /** Centres the bounds (the stand-in keeps no zoom, so padding changes nothing). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds.getCenter());
    }
}
