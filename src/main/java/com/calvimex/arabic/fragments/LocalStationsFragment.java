/*
 * Shows nearby stations on a map and in a list once the device's position is known. onCreateView,
 * or a later onResume after the user turns location on, checks that a provider is enabled, adds a
 * child map fragment and on Android M and above asks for fine location permission. onMapReady or a
 * granted permission builds one GoogleApiClient; onConnected requests updates, and the first fix
 * handled while resumed marks the user, moves the camera, stops updates and starts NearbyStations
 * with this fragment as StationListener. onStationSelected then fills the list and adds a marker
 * per station. The inherited resumed flag gates these callbacks, and onDestroyView stops updates
 * and asks stationListener to search again.
 */
package com.calvimex.arabic.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvimex.arabic.R;
import com.calvimex.arabic.adapter.RadioStationAdapter;
import com.calvimex.arabic.model.PlayerController;
import com.calvimex.arabic.databinding.FragmentLocalstationsBinding;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.dto.RadioStationMainDto;
import com.calvimex.arabic.listeners.Searchable;
import com.calvimex.arabic.listeners.StationListener;
import com.calvimex.arabic.stations.NearbyStations;
import com.calvimex.arabic.uiviews.ProgressDialogHelper;
import com.calvimex.arabic.utils.LayoutUtils;

public class LocalStationsFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback, StationListener {

    private FragmentLocalstationsBinding binding;
    private RadioStationAdapter adapter;

    /**
     * Passed to each new adapter so its rows can reflect favorites.
     */
    public FavoriteStationModel favoriteStation;

    /**
     * Bound to the layout when set, and passed as it is to NearbyStations, even when null.
     */
    public CategoryDto category;

    /**
     * Null until onMapReady; station markers are only added once it is set.
     */
    private GoogleMap map;
    /**
     * Set by setupMap and not cleared, so onResume never adds a second map fragment to the same
     * fragment instance.
     */
    private boolean mapSetupStarted = false;
    private boolean firstResume = true;
    /**
     * Whatever Searchable is assigned here gets search() when this view is destroyed, so it can
     * reload its own list.
     */
    public Searchable stationListener;
    /**
     * The one current-position marker; the previous one is removed before each new one is added.
     */
    private Marker userMarker;
    /**
     * At most one client exists at a time: buildGoogleApiClient returns early when it is set, and
     * onDestroyView nulls it after stopping updates.
     */
    private GoogleApiClient googleApiClient;
    LocationRequest locationRequest;

    private ProgressDialogHelper loadingDialog;
    /**
     * The last result accepted while resumed; onDestroyView drops it.
     */
    private RadioStationMainDto stations;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setSupportActionBar needs the host cast to AppCompatActivity, so the fragment must live
        // in one.
        binding =  DataBindingUtil.inflate(inflater,R.layout.fragment_localstations, container, false);
        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.toolbar);

        if(category != null) {
            binding.setCategory(category);
        }

        // When both providers are off, checkLocationServices shows its dialog and the map is not
        // set up here; onResume retries after the user returns from settings.
        if(checkLocationServices()) {
            setupMap(); // Setup Map if Location Service is On
            // Below M, permission comes with the install, so no runtime request is made and
            // onMapReady builds the client directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // if Service is On, Let's check for runtime permission for Marshmallows and Above
                ensureLocationPermission();
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Now here is the tricky part if the user disabled the Location service let him know that
        // we need it in order to show local stations. Also if the user enables the location service
        // and returns here we need to load the map

        // The first resume follows onCreateView, which already did the setup
        if(firstResume){
            firstResume = false;
            return;
        }

        // Runs on later resumes, e.g. back from the location settings screen: setup happens only
        // if it never started and a provider is now on. If providers are still off, the dialog
        // shows again.
        if(!mapSetupStarted && checkLocationServices()) {
            setupMap(); // Setup Map if Location Service is On
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // if Service is On, Let's check for runtime permission for Marshmallows and Above
                ensureLocationPermission();
            }

        }
    }

    /**
     * Shows the enable-location dialog only when both GPS and network providers are off. Returns
     * true when either provider is on.
     */
    private boolean checkLocationServices(){
        LocationManager manager = (LocationManager) getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false, network_enabled = false;

        // A provider whose check throws counts as off, since its flag keeps the false default.
        try {
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled && !network_enabled) {
//          Location Service is OFF
            // Begin Dialog Builder
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("To view local stations you need to enable location services. Would you like to enable it now?");
            // Yes opens the system location settings; the map is set up in onResume when the user
            // comes back with a provider enabled.
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    LocalStationsFragment.this.getContext().startActivity(myIntent);
                }
            });
            // Cancel leaves this screen by popping the back stack.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
              getFragmentManager().popBackStack();
                }
            });
            // Not cancelable, so back or outside taps cannot close the dialog without a choice.
            builder.setCancelable(false);
            builder.show();
        }

        return (gps_enabled || network_enabled);
    }

    @Override
    public void onDestroyView(){
        // Called before the view is torn down, so the listener can refresh while this fragment is
        // leaving.
        if(stationListener != null) stationListener.search();
        // Stops the updates that no handled fix has removed. The map that onCreateView sets up
        // again builds a new client.
        if (googleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient = null;
        }
        super.onDestroyView();

        stations = null;
    }

    /**
     * The client is only built from onMapReady or after permission is granted, whichever comes
     * first. Connecting leads to onConnected, which requests location updates.
     */
    protected synchronized void buildGoogleApiClient() {
        // Whichever of onMapReady and the permission result comes second finds the client set and
        // returns, so only one connect happens.
        if (googleApiClient != null) return;
        googleApiClient = new GoogleApiClient.Builder(getContext()).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    private void setupMap(){
        // Set first so onResume does not start a second setup while the map is still loading.
        mapSetupStarted = true;
        loadingDialog = new ProgressDialogHelper(getContext());
        // The fragment layout and the included player layout share the PlayerController singleton
        // as their view model.
        binding.setViewModel(PlayerController.getInstance());

        PlayerController.getInstance().loadAd(binding.getRoot());
        binding.contentStations.player.setViewModel(PlayerController.getInstance());
        binding.contentStations.stationsList.setLayoutManager(LayoutUtils.createLayoutManager(getContext()));
        // A fresh SupportMapFragment goes into the R.id.map container through the child fragment
        // manager; getMapAsync later calls onMapReady on this fragment.
        SupportMapFragment mapFragment = new SupportMapFragment();
       getChildFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onStationSelected(RadioStationMainDto stations) {

        // Results arriving while not resumed are dropped without touching the list or the stations
        // field, but the dialog is still hidden below.
        if(resumed) {
            this.stations = stations;// keep the last received data set
            if (this.stations.posts != null) {// just to be sure we got some stations
                if (this.stations.posts.size() > 0) {
                    binding.contentStations.noStationText.setVisibility(View.GONE);
                    // A new adapter is built for every accepted result.
                    adapter = new RadioStationAdapter(this.stations.posts, getContext(), binding.contentStations.stationsList);

                    // Add Nearby Stations to rendered map
                    if (map != null) {
                        for (RadioStationDto station : this.stations.posts) {
                            // NearbyStations passes on only stations whose coordinate strings
                            // parse as doubles, so Double.parseDouble does not throw here.
                            Double lat = Double.parseDouble(station.customfield_latitude_geomywp);
                            Double lng = Double.parseDouble(station.customfield_longitude_geomywp);

                            MarkerOptions options = new MarkerOptions().position(new LatLng(lat, lng)).title(station.customfield_radiostation_name);
                            // Hue 180 gives station pins a cyan colour, distinct from the magenta
                            // (300) user marker.
                            options.icon(BitmapDescriptorFactory.defaultMarker(180.0F));
                            map.addMarker(options);
                        }
                    }

                    adapter.favoriteStations = favoriteStation;
                    binding.contentStations.stationsList.setAdapter(adapter);
                    // At the top of the list the scroller shows only when the adapter has more
                    // items than rows on screen, e.g. 12 items with rows 0 to 5 visible (6) shows
                    // it; scrolled positions leave it as it was.
                    binding.contentStations.stationsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                            super.onLayoutChildren(recycler, state);
                            int firstVisibleItemPosition = findFirstVisibleItemPosition();
                            switch (firstVisibleItemPosition) {
                                case RecyclerView.NO_POSITION:
                                    // no item is visible
                                    binding.contentStations.fastScroller.setVisibility(View.GONE);
                                    break;
                                case 0:
                                    //  displaying first visible position.
                                    int lastPos = findLastVisibleItemPosition();
                                    int visibleItems = lastPos - firstVisibleItemPosition + 1;
                                    if(adapter != null)
                                        binding.contentStations.fastScroller.setVisibility(adapter.getItemCount() > visibleItems ? View.VISIBLE : View.GONE);
                                    break;
                                default:
                                    //  displaying any position other than first.
                                    break;
                            }
                        }  });

                    // Now we need to hook the recycler view to the fast scroller to move along
                    binding.contentStations.fastScroller.setRecyclerView(binding.contentStations.stationsList);
                    binding.contentStations.fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
                }else{
                    // Posts present but empty: the list is left as it was and the message says no
                    // station was found.
                    binding.contentStations.noStationText.setText("Sorry! No nearby station found.");
                    binding.contentStations.noStationText.setVisibility(View.VISIBLE);
                }
            }
        }
        // Hides the dialog shown in onLocationChanged whatever the outcome, including null posts.
        loadingDialog.hide();
    }

    @Override
    public void onStationsCleared() {
        // A cleared result only hides the dialog; the list and markers stay as they were.
        loadingDialog.hide();
    }

    @Override
    public void onFavoriteStationSelected(FavoriteStationModel favoriteStationModel) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Type 1 is the normal road map.
        map.setMapType(1);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setCompassEnabled(false);

        // On M and above the client waits for permission; if it is missing here,
        // onRequestPermissionsResult builds the client once the user grants it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
                // The built-in location layer stays off; the position is drawn as userMarker
                // instead.
                map.setMyLocationEnabled(false);
            }
        }
        else {
            buildGoogleApiClient();
            map.setMyLocationEnabled(false);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes while not resumed are ignored and updates keep coming; the first handled fix does
        // all the work below.
        if(resumed) {
            if (userMarker != null) userMarker.remove();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MarkerOptions options = new MarkerOptions().position(latLng);
            options.title("Current Position");
            options.icon(BitmapDescriptorFactory.defaultMarker(300.0F));
            userMarker = map.addMarker(options);


            // Bounds of one point centre the camera on the user with 10 px padding; the zoom to
            // level 3 then animates out to a wide view.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(latLng);
            LatLngBounds bounds = builder.build();

            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
            map.animateCamera(CameraUpdateFactory.zoomTo(3.0F));
            if (googleApiClient != null) {
                // Updates stop after the first handled fix, so each connection leads to one nearby
                // search.
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            }

            loadingDialog.hide();
            // The dialog stays up until onStationSelected or onStationsCleared hides it.
            loadingDialog.showMessage("Loading Local Stations");
            // NearbyStations gets the category, this fragment as its StationListener, the context
            // and the fix.
            new NearbyStations(category, this, getContext(), location);
        }
    }

    /**
     * Both branches make the same request with code 99, which onRequestPermissionsResult matches;
     * returns true only when fine location is already granted.
     */
    public boolean ensureLocationPermission() {
      if (ContextCompat.checkSelfPermission(getContext(),
              Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

              requestPermissions(new String[]{
                      Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            } else {

              requestPermissions(new String[]{
                      Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // A grant is checked again before building the client, which is created only if none
            // exists; the map's location layer stays off.
            case 99:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if(ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                        if(googleApiClient == null) {
                            buildGoogleApiClient();
                        }

                        if(map != null) map.setMyLocationEnabled(false);
                    }

                    // Clears any earlier denial message.
                    binding.contentStations.noStationText.setVisibility(View.GONE);

                } else {
                    // Denial or a cancelled request (empty arrays) leaves no client, so no
                    // position and no stations load; the message tells the user why.
                    binding.contentStations.noStationText.setText("Local Stations cannot work without Location Permission, Please allow Radioific to access location services from mobile settings.");
                    binding.contentStations.noStationText.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // If the connection arrives while not resumed, no updates are requested and nothing in
        // this class asks again.
        if(resumed) {
            locationRequest = new LocationRequest();
            // Asks for a fix every second; priority 102 is balanced power accuracy.
            locationRequest.setInterval(1000L);
            locationRequest.setFastestInterval(1000L);
            locationRequest.setPriority(102);
            // Permission is checked again because requestLocationUpdates needs it granted.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * A failed connection is not handled, so the screen gets no position and no nearby stations.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


}
