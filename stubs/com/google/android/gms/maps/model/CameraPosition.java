// Stand-in for Google Play services maps' CameraPosition: where the camera looks (the stand-in draws
// nothing, so it keeps no zoom, tilt or bearing).
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
