/*
 * Shows a Google map in the activity_maps layout with one marker. onCreate finds the
 * SupportMapFragment with id map and asks it for the map asynchronously. onMapReady then keeps the
 * map, drops a titled marker at latitude -34, longitude 151, and centres the camera there.
 */
package com.calvimex.arabic.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvimex.arabic.R;

public class MapsActivity extends FragmentActivity
        implements OnMapReadyCallback {
    /**
     * Stays null until onMapReady runs, so code that touches the map must wait for that callback.
     */
    private GoogleMap map;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync calls back onMapReady on the main thread once the map is ready, which is why
        // this activity implements OnMapReadyCallback.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        LatLng sydney = new LatLng(-34, 151);
        map.addMarker(new MarkerOptions().position(sydney).title("Marker in Sydney"));
        // newLatLng moves the centre only and keeps the current zoom level.
        map.moveCamera(CameraUpdateFactory.newLatLng(sydney));
    }
}
