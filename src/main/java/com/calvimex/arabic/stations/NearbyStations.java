/*
 * Narrows a category's stations to those within 1000 miles of a given location, sorted nearest
 * first. It wraps a CategoryStations that it registers as the listener. The stations it reports
 * arrive in onStationSelected, which starts a task that filters and sorts them. The result then
 * passes to the outer listener. A cleared list is forwarded unchanged.
 */
package com.calvimex.arabic.stations;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.dto.RadioStationMainDto;
import com.calvimex.arabic.listeners.StationListener;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NearbyStations  implements TaskCallback, StationListener {



    private RadioStationMainDto stations;

     /**
      * When null, no station passes the filter and the listener receives an empty list.
      */
     private final Location location;

    private final StationListener listener;

    public NearbyStations(CategoryDto categoryDto, StationListener listener, Context context, Location location){
        this.listener = listener;
       // Starts loading immediately; the filtered result reaches this object's onStationSelected
       // later.
       new CategoryStations(categoryDto, this, context);
        this.location  = location;
    }


    @Override
    public void onStationSelected(RadioStationMainDto stations) {
       // The task filters this shared field in place, replacing its posts list.
       this.stations = stations;
          new TaskLauncher(this, stations);
    }

    @Override
    public void onFavoriteStationSelected(FavoriteStationModel favoriteStations) {

    }

    @Override
    public void onStationsCleared() {
        if (listener != null) {
            listener.onStationsCleared();
        }
    }

    @Override
    public void onTaskStarted() {
    }

    @Override
    public Object doInBackground(Object... params) {

        if (params == null) {
            return null;
        }

        ArrayList<RadioStationDto>  tempArrayList = new ArrayList<>();
        if(stations != null) {

            if (stations.posts != null) {
                for (final RadioStationDto post : stations.posts) {

                    // Stations missing either coordinate are dropped silently; ones with
                    // unparseable text are logged and skipped.
                    if (post.customfield_latitude_geomywp != null && !post.customfield_latitude_geomywp.isEmpty() && post.customfield_longitude_geomywp != null && !post.customfield_longitude_geomywp.isEmpty()) {

                        double latitude = 0;
                        double longitude = 0;
                        try {
                            latitude = Double.valueOf(post.customfield_latitude_geomywp);
                            longitude = Double.valueOf(post.customfield_longitude_geomywp);
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                            continue;
                        }


                      if(location != null){
                          Location current = new Location("");
                          current.setLatitude(latitude);
                          current.setLongitude(longitude);

                          // Distance is in metres. The limit is 1000 × 1609.344 = 1,609,344 m, so
                          // a station 500 km away (500,000 m) is kept and one 2,000 km away is
                          // dropped.
                          double distanceInMetres = location.distanceTo(current);

                          // keep only stations within 1000 miles
                          if(distanceInMetres <= 1000*1609.344d){
                              Log.d("LocalStations", "IdoInBackGround: " + latitude + " LNG " + longitude + " Dist " +  distanceInMetres);
                              // Stored on the station so the comparator below can order by it.
                              post.distance=  distanceInMetres;
                              tempArrayList.add(post);
                          } else {
                              Log.d("LocalStations", "Not in Radius");

                          }

                      }
                    }


                }

            }
            stations.posts= tempArrayList;
            // Orders ascending by distance, so the nearest station comes first.
            Collections.sort(stations.posts, new Comparator<RadioStationDto>()
            {

                @Override
                public int compare(RadioStationDto o1, RadioStationDto o2) {
                    return compareDistance(o1, o2);
                }

                public int compareDistance(RadioStationDto dto1,RadioStationDto dto2)
                {
                    return Double.compare(dto1.distance, dto2.distance);

                }

            });

            if (stations.posts != null ) {
            }


            // Returns true even when no station qualifies, so the listener still gets the empty
            // list.
            return true;

        }

        return null;
    }

    @Override
    public void onTaskFinished(Object object) {

        // Null only when params or the stored stations were null, in which case the listener hears
        // nothing.
        if (object != null) {

            if(listener != null){
                listener.onStationSelected(stations);
            }


        }
    }
}
