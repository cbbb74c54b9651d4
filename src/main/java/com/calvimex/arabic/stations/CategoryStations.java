/*
 * Loads the radio stations of one category and hands them to a StationListener. The constructor
 * first reads the stations stored for the category and the favorites from the local database. It
 * then marks each station's favorite and playing state and reports the list. When nothing is
 * stored, it requests the category from the web API instead. The result comes back through
 * onSuccess and processStations, and this class's own task callbacks mark the stations, save them
 * to the RadioStation table and sort them before the listener gets them. A failed request clears
 * the listener's list.
 */
package com.calvimex.arabic.stations;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calvimex.arabic.adapter.RadioStationAdapter;
import com.calvimex.arabic.api.IRadioStationApi;
import com.calvimex.arabic.application.AppController;
import com.calvimex.arabic.model.FavoritesCache;
import com.calvimex.arabic.callback.RadioStationCallback;
import com.calvimex.arabic.database.DatabaseManager;
import com.calvimex.arabic.database.RadioStationDao;
import com.calvimex.arabic.dto.CategoryDto;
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

/**
 * Serves as task callback for the network path only; the cache path uses the anonymous callback in
 * the constructor.
 */
public class CategoryStations implements TaskCallback, ErrorCallback<RadioStationMainDto> {


    private final StationListener listener;
    private final Context context;
    /**
     * Written by whichever background step ran last and read in onTaskFinished, so the listener
     * always receives this field rather than the task output.
     */
    private RadioStationMainDto stations;

    /**
     * Built once per instance; the category id fills the single %d placeholder, with
     * Locale.ENGLISH keeping the digits ASCII.
     */
    private String url;

    /**
     * Its id is written into each saved row's categoryId column, which lets the cache lookup find
     * these stations later.
     */
    private final CategoryDto category;


    public CategoryStations(final CategoryDto categoryDto, StationListener listener, Context context) {

        final int id = categoryDto.id;
        url= String.format(Locale.ENGLISH, "http://stations.example/api/get_posts/?post_type=track&track_genre_id=%d&count=1000&include=title,url,custom_fields" +
                "&custom_fields=customfield_reputation_1,customfield_music_link_1,customfield_genres,customfield_radiostation_name," +
                "customfield_address_geomywp,customfield_language,customfield_latitude_geomywp,customfield_longitude_geomywp,customfield_radioimage_url,customfield_moreinfo", id);
        this.category=categoryDto;

        this.listener = listener;
        this.context = context;

        // load cached stations first, fall back to the network when none are stored
        new TaskLauncher(new TaskCallback() {
            @Override
            public void onTaskStarted() {

            }

            @Override
            public Object doInBackground(Object... objects) {

                FavoriteStationModel  favoriteStationModel   =  new RadioStationDao(context).getFavorites();

                // A null result means nothing is stored for this category and triggers the network
                // fetch below.
                RadioStationMainDto radioStationMainDto = new RadioStationDao(context).getStationsByCategory(categoryDto);
                if(radioStationMainDto != null){
                    stations = radioStationMainDto;

                    for(RadioStationDto radioDto : stations.posts){
                        // Favorite state comes from the database favorites map keyed by station
                        // id.
                        radioDto.isFavorite.set(favoriteStationModel.favoriteStationsMap.containsKey(radioDto.id));
                        // The station the player currently holds takes over its live playing flag
                        // and status text and becomes the adapter's playing station. Every other
                        // station is reset to not playing.
                        if(radioDto.id == RadioPlayer.getInstance().stationId) {
                            RadioPlayer.getInstance().backupStation = radioDto;
                            radioDto.isPlaying.set(RadioPlayer.getInstance().station.isPlaying.get());
                            radioDto.statusMessage = RadioPlayer.getInstance().station.statusMessage;
                            RadioStationAdapter.playingStation = radioDto;
                        }  else{
                            radioDto.isPlaying.set(false);
                        }
                    }
                    if(stations !=null){
                        return true;
                    }
                } else {
                    // The request is only enqueued here; this task returns null, so its
                    // onTaskFinished does nothing and the listener hears back only through
                    // onSuccess or onError.
                    fetchStations();
                }



                return null;
            }

            @Override
            public void onTaskFinished(Object output) {
                // Non-null only when cached stations were found and marked.
                if (output != null) {

                    if(listener != null){
                        listener.onStationSelected(stations);
                    }


                }
            }

        });


    }

    @Override
    public void onSuccess(RadioStationMainDto result) {
        processStations(result);

    }

    /**
     * Asynchronous: RadioStationCallback routes the reply to onSuccess or onError on this
     * instance.
     */
    private void  fetchStations(){
        IRadioStationApi repo = AppController.getRetrofit().create(IRadioStationApi.class);
        Call<RadioStationMainDto> call =  repo.getStationInfo(url);
        call.enqueue(new RadioStationCallback(this));
    }
    @Override
    public void onTaskStarted() {
    }


    @Override
    public Object doInBackground(Object... params) {
        // Called with the fetched result as params[0] by processStations.
        if (params == null) {
            return null;
        }
        stations = (RadioStationMainDto) params[0];

      FavoriteStationModel  tempFavoriteList =  new RadioStationDao(context).getFavorites();

       SQLiteDatabase db = DatabaseManager.getInstance(context).getDatabase();

        // All inserts share one transaction, and the finally block ends it even if an insert
        // throws. Without setTransactionSuccessful being reached, the inserts are rolled back.
        db.beginTransaction();
        try {



       // One ContentValues is reused. Each pass puts every key again, so no value leaks from the
       // previous station.
       ContentValues values = new ContentValues();
        for (RadioStationDto post : stations.posts) {

            // An empty database favorites map falls back to the in-memory FavoritesCache. With
            // three stored favorites, only the database map is consulted.
            if (tempFavoriteList.favoriteStationsMap.size() > 0) {
                post.isFavorite.set(tempFavoriteList.favoriteStationsMap.containsKey(post.id));
            } else {
                post.isFavorite.set(FavoritesCache.getInstance().getFavoriteMap().containsKey(post.id));
            }

            if (post.id == RadioPlayer.getInstance().stationId) {
                RadioPlayer.getInstance().backupStation = post;
                post.isPlaying.set(RadioPlayer.getInstance().station.isPlaying.get());
                if (RadioPlayer.getInstance() != null) {
                    post.statusMessage = RadioPlayer.getInstance().station.statusMessage;
                }
                RadioStationAdapter.playingStation = post;
            } else {
                post.isPlaying.set(false);
            }
            values.put("id", post.id);
            values.put("isFavorite", post.isFavorite.get() ? 1 : 0);
            values.put("url", post.url);
            values.put("title", post.title);
            values.put("custom_fields", post.custom_fields);
            values.put("customfield_reputation_1", post.customfield_reputation_1);
            values.put("customfield_music_link_1", post.customfield_music_link_1);
            values.put("customfield_address_geomywp", post.customfield_address_geomywp);
            values.put("customfield_latitude_geomywp", post.customfield_latitude_geomywp);
            values.put("customfield_longitude_geomywp", post.customfield_longitude_geomywp);
            values.put("customfield_genres", post.customfield_genres);
            values.put("customfield_language", post.customfield_language);
            values.put("customfield_moreinfo", post.customfield_moreinfo);
            values.put("customfield_radiostation_name", post.customfield_radiostation_name);
            values.put("customfield_radioimage_url", post.customfield_radioimage_url);
            values.put("categoryId", category.id);
            // With CONFLICT_IGNORE, a row that hits a constraint conflict is skipped and the
            // existing row stays unchanged.
            db.insertWithOnConflict("RadioStation", null, values, SQLiteDatabase.CONFLICT_IGNORE);

        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }


        // Sorts by RadioStationDto's natural ordering.
        Collections.sort(stations.posts);



        return true;
    }

    @Override
    public void onTaskFinished(Object object) {
        // The network path always returns true unless params was null, so the cleared branch is
        // reached only through that null case.
        if (object != null) {

            if(listener != null){
                listener.onStationSelected(stations);
            }


        }else if (listener != null) {
            listener.onStationsCleared();


        }
    }

    /**
     * A null result is ignored, so the listener is not notified at all in that case.
     */
    public void processStations(RadioStationMainDto stations) {
        if (stations != null) {


                new TaskLauncher(this, stations);

        }
    }


    @Override
    public void onError(ErrorBody body) {

        if(listener != null){
            listener.onStationsCleared();
        }
    }
}
