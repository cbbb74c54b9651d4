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
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil(() -> new CategoryRepository(app).loadCategories() != null
                && shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();

        // The device stands in Jerusalem: Amman, Beirut and Cairo lie within 1000 miles, Dubai not.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.7683);
        here.setLongitude(35.2137);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);

        // In stations mode the home screen opens its first category; back returns to the grid.
        runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragContainer) != null);
        activity.onBackPressed();
        runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragContainer) == null);
        activity.findViewById(R.id.btn_ShowLocalStations).performClick();
        runUntil(() -> {
            RecyclerView list = stationsList(activity);
            return list != null && list.getAdapter() instanceof RadioStationAdapter;
        });

        RecyclerView list = stationsList(activity);
        List<String> names = new ArrayList<>();
        for (RadioStationDto station : ((RadioStationAdapter) list.getAdapter()).getItems()) {
            names.add(station.customfield_radiostation_name);
        }
        assertEquals("[Desert Wind Radio, Beirut Waves, Nour FM]", names.toString());
    }

    private static RecyclerView stationsList(HomeActivity activity) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        return shown instanceof LocalStationsFragment && shown.getView() != null
                ? (RecyclerView) shown.getView().findViewById(R.id.rcvCategories) : null;
    }
}
