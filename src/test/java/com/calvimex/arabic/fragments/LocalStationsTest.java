/*
 * Checks the local stations screen, which lists stations near the device's location.
 * openLocalStations goes from SplashActivity to the HomeActivity it starts, grants fine location
 * and enables exactly one provider. It may simulate a fix, then steps back from the first category
 * to the grid and presses btn_ShowLocalStations. The tests cover order by distance, the network
 * provider alone, coordinates that are not plain numbers and leaving before any fix. server.data
 * is static and shared, so a test that edits a station post puts the old values back in finally.
 */
package com.calvimex.arabic.fragments;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.ServerTest;
import com.calvimex.arabic.SplashActivity;
import com.calvimex.arabic.activities.HomeActivity;
import com.calvimex.arabic.adapter.RadioStationAdapter;
import com.calvimex.arabic.database.CategoryRepository;
import com.calvimex.arabic.dto.RadioStationDto;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LocalStationsTest extends ServerTest {

    @Test
    public void localStationsListsTheStationsWithinReachOfTheDeviceNearestFirst() throws Exception {
        // The device stands in Jerusalem: Amman, Beirut and Cairo lie within 1000 miles, Dubai not.
        HomeActivity activity = openLocalStations(LocationManager.GPS_PROVIDER, 31.7683, 35.2137);
        // listed returns List.toString output, so the comparison checks order as well as
        // membership; Dubai's absence shows the distance limit.
        assertEquals("[Desert Wind Radio, Beirut Waves, Nour FM]", listed(activity));
    }

    @Test
    public void localStationsWorkWithOnlyTheNetworkLocationOn() throws Exception {
        // The same place, with GPS off.
        HomeActivity activity = openLocalStations(LocationManager.NETWORK_PROVIDER, 31.7683, 35.2137);
        // Same coordinates and expected list as above; only the provider differs, so any
        // difference comes from provider handling.
        assertEquals("[Desert Wind Radio, Beirut Waves, Nour FM]", listed(activity));
    }

    @Test
    public void aStationWhoseCoordinatesDoNotReadAsNumbersIsNotListed() throws Exception {
        // Nour FM given Accra's coordinates with decimal commas; the device stands in Accra.
        JsonObject post = stationPost(1);
        // The original coordinate strings are kept so the finally block can restore the shared
        // server data for later tests.
        String latitude = post.get("customfield_latitude_geomywp").getAsString();
        String longitude = post.get("customfield_longitude_geomywp").getAsString();
        try {
            post.addProperty("customfield_latitude_geomywp", "5,6037");
            post.addProperty("customfield_longitude_geomywp", "-0,1870");
            // wait is false because no station list appears here; the test waits for the
            // fragment's no-station text instead.
            HomeActivity activity = openLocalStations(LocationManager.GPS_PROVIDER, 5.6037, -0.1870, false);
            runUntil(() -> shown(activity) != null
                    && texts(shown(activity).getView()).contains("Sorry! No nearby station found."));
        } finally {
            post.addProperty("customfield_latitude_geomywp", latitude);
            post.addProperty("customfield_longitude_geomywp", longitude);
        }
    }

    @Test
    public void leavingLocalStationsBeforeAFixStopsTheLocationUpdates() throws Exception {
        // Null coordinates mean no location is simulated, so the screen is left still waiting for
        // a fix.
        HomeActivity activity = openLocalStations(LocationManager.GPS_PROVIDER, null, null, false);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The request must be seen registered first; otherwise the zero count at 155 would not
        // show that leaving removed it.
        runUntil(() -> !shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        activity.onBackPressed();
        runUntil(() -> !(shown(activity) instanceof LocalStationsFragment));
        assertEquals(0, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    /**
     * Opens local stations from the home grid with fine location granted and only provider on, the
     * device standing at latitude, longitude (or with no fix when they are null); waits for the
     * list when wait holds.
     */
    private static HomeActivity openLocalStations(String provider, Double latitude, Double longitude, boolean wait) throws Exception {
        // Both conditions are needed: categories stored by CategoryRepository and the splash
        // having started its next activity.
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil(() -> new CategoryRepository(app).loadCategories() != null
                && shadowOf(app).peekNextStartedActivity() != null);
        // HomeActivity is built from the splash's own intent, so whatever the splash puts in it
        // reaches the home screen.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Each provider is enabled only when it equals provider, so exactly one of GPS and network
        // is on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, LocationManager.GPS_PROVIDER.equals(provider));
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, LocationManager.NETWORK_PROVIDER.equals(provider));
        if (latitude != null) {
            Location here = new Location(provider);
            here.setLatitude(latitude);
            here.setLongitude(longitude);
            // The fix is stamped with the current time so it counts as a recent location.
            here.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(here);
        }

        // In stations mode the home screen opens its first category; back returns to the grid.
        runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragContainer) != null);
        // Back from the opened category leaves fragContainer empty, which is the grid state the
        // button needs.
        activity.onBackPressed();
        runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragContainer) == null);
        activity.findViewById(R.id.btn_ShowLocalStations).performClick();
        if (wait) {
            runUntil(() -> {
                RecyclerView list = stationsList(activity);
                return list != null && list.getAdapter() instanceof RadioStationAdapter;
            });
        }
        return activity;
    }

    /**
     * Convenience overload for tests that expect a list: always waits.
     */
    private static HomeActivity openLocalStations(String provider, double latitude, double longitude) throws Exception {
        return openLocalStations(provider, latitude, longitude, true);
    }

    /** The names in the shown stations list, in order. */
    private static String listed(HomeActivity activity) {
        List<String> names = new ArrayList<>();
        for (RadioStationDto station : ((RadioStationAdapter) stationsList(activity).getAdapter()).getItems()) {
            names.add(station.customfield_radiostation_name);
        }
        // For example, three names give "[A, B, C]", the form the tests compare against.
        return names.toString();
    }

    private static Fragment shown(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
    }

    /**
     * Linear search of the shared server data by id; a missing id fails the test with an
     * AssertionError.
     */
    private static JsonObject stationPost(int id) {
        for (JsonElement element : server.data.getAsJsonArray("stations")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject().getAsJsonObject("post");
            }
        }
        throw new AssertionError("no station " + id);
    }

    private static RecyclerView stationsList(HomeActivity activity) {
        Fragment shown = shown(activity);
        // Returns null until a LocalStationsFragment with a view is shown, so runUntil can keep
        // polling without a cast error.
        return shown instanceof LocalStationsFragment && shown.getView() != null
                ? (RecyclerView) shown.getView().findViewById(R.id.rcvCategories) : null;
    }
}
