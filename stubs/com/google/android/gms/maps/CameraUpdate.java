// Stand-in for Google Play services maps' CameraUpdate: a new target for the camera (the stand-in
// draws nothing, so a zoom changes nothing).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;

    /** A null target keeps the camera where it is. */
    CameraUpdate(LatLng target) {
        this.target = target;
    }

    CameraPosition apply(CameraPosition from) {
        return target != null ? new CameraPosition(target) : from;
    }
}
