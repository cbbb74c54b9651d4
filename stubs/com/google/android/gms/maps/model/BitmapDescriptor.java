// Stand-in for Google Play services maps' BitmapDescriptor: a marker image (the stand-in draws none).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
