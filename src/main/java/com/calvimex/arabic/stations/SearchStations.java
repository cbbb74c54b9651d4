/*
 * Runs a free-text station search against the web API and passes the results to a StationListener.
 * The constructor sends the request only for a non-empty query. A reply goes through onSuccess to
 * setResults, which stores the result and starts a task. That task loads favorites, marks each
 * station's favorite and playing state, and sorts the stations. A failed request clears the
 * listener's list.
 */
package com.calvimex.arabic.stations;

import android.content.Context;
import android.net.Uri;

import com.calvimex.arabic.api.IRadioStationApi;
import com.calvimex.arabic.application.AppController;
import com.calvimex.arabic.callback.RadioStationCallback;
import com.calvimex.arabic.database.RadioStationDao;
import com.calvimex.arabic.dto.FavoriteStationModel;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.dto.RadioStationMainDto;
import com.calvimex.arabic.listeners.StationListener;
import com.calvimex.arabic.api2.ErrorBody;
import com.calvimex.arabic.api2.ErrorCallback;
import com.calvimex.arabic.player.RadioPlayer;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;

import java.util.Collections;
import java.util.Locale;

import retrofit2.Call;

public class SearchStations implements TaskCallback, ErrorCallback<RadioStationMainDto> {



    private final StationListener listener;

    private RadioStationMainDto results;
    private String url;

    private final Context context;

    @Override
    public void onSuccess(RadioStationMainDto result) {
        setResults(result);
    }

    public SearchStations(Context context,  StationListener listener, String ques) {

        this.listener = listener;

        this.context=context;
        // For a null or empty query, no request is sent and the listener is never called.
        if(ques != null && ques.length() >0) {
            // Uri.encode escapes the query so spaces and non-ASCII text fit the URL.
            url= String.format(Locale.ENGLISH, "http://stations.example/api/get_search_results/?search=%s&count=500&include=title,url,custom_fields" +
                    "&custom_fields=customfield_reputation_1,customfield_music_link_1,customfield_genres,customfield_radiostation_name," +
                    "customfield_address_geomywp,customfield_language,customfield_latitude_geomywp,customfield_longitude_geomywp,customfield_radioimage_url,customfield_moreinfo", Uri.encode(ques));

            IRadioStationApi repo = AppController.getRetrofit().create(IRadioStationApi.class);
            Call<RadioStationMainDto> call =  repo.getSearchedStations(url);
            call.enqueue(new RadioStationCallback(this));


        }

    }


    @Override
    public void onTaskStarted() {

    }

    @Override
    public Object doInBackground(Object... params) {

        // Favorites are loaded before the empty-result check, so the database is read even when
        // nothing is found.
        FavoriteStationModel  favoriteStationModel =  new RadioStationDao(context).getFavorites();


        if (params == null) {
            return null;
        }
        RadioStationMainDto tempResults = (RadioStationMainDto) params[0];

        // Empty or missing results return null, and onTaskFinished still passes results to the
        // listener.
        if ( tempResults == null || tempResults.posts == null || tempResults.posts.size() <= 0) {
            return null;
        }

        if (listener != null) {
            // The listener is handed the favorites before the stations, from inside the task.
            listener.onFavoriteStationSelected(favoriteStationModel);
        }
        if(favoriteStationModel != null ) {
            for (RadioStationDto dto : tempResults.posts) {
                dto.isFavorite.set(favoriteStationModel.favoriteStationsMap.containsKey(dto.id));
                if (dto.id == RadioPlayer.getInstance().stationId) {

                    // Shares the player's flag object instead of copying its value, so later
                    // changes to the player's playing state show on this result directly.
                    dto.isPlaying = RadioPlayer.getInstance().station.isPlaying;
                    dto.statusMessage = RadioPlayer.getInstance().station.statusMessage;

                }
            }
        }

        Collections.sort(results.posts);
        this.results = tempResults;
        return true;
    }


    @Override
    public void onTaskFinished(Object object) {
        // Both branches call onStationSelected with results. In the null case, results still holds
        // what setResults stored, which may be null or empty.
        if (object != null) {

            if(listener != null){
                listener.onStationSelected(results);
            }


        }else if (listener != null) {
            listener.onStationSelected(results);


        }
    }

    /**
     * Stores the raw result first, then the task marks and sorts it.
     */
    public void setResults(RadioStationMainDto results) {
        this.results = results;
        new TaskLauncher(this, results);
    }

    @Override
    public void onError(ErrorBody body) {

        if(listener != null){
            listener.onStationsCleared();
        }
    }
}
