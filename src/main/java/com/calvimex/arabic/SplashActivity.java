/*
 * Startup screen that prepares local state, refreshes cached category data and then opens
 * HomeActivity. onCreate applies the theme, inflates the bound layout and calls initStartup.
 * initStartup starts a background task for the serialized stores and the database, schedules the
 * progress animation 100 ms later, and hands a CategoryRepository this activity as its
 * CategoryListener. At the same time a config request compares the server's sync stamp with the
 * stored one; when they differ, categories are fetched again and written to the tables in a
 * background task. HomeActivity opens when a progress animation ends or after categories fetched
 * in onCategoriesError are saved, and the isFinishing checks stop a second launch once the splash
 * has finished.
 */
package com.calvimex.arabic;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.Toast;

import com.calvimex.arabic.activities.HomeActivity;
import com.calvimex.arabic.activity.ThemeActivity;
import com.calvimex.arabic.animation.ProgressBarAnimation;
import com.calvimex.arabic.api.ICategoriesApi;
import com.calvimex.arabic.api.ILastSynedApi;
import com.calvimex.arabic.application.AppController;
import com.calvimex.arabic.callback.CategoriesCallback;
import com.calvimex.arabic.callback.LastSyncedCallback;
import com.calvimex.arabic.database.CategoryRepository;
import com.calvimex.arabic.database.DatabaseManager;
import com.calvimex.arabic.databinding.ActivitySplashBinding;
import com.calvimex.arabic.dto.CategoriesDto;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.dto.LastSyncedDto;
import com.calvimex.arabic.dto.SongHistoryModel;
import com.calvimex.arabic.listeners.CategoryListener;
import com.calvimex.arabic.model.FavoritesCache;
import com.calvimex.arabic.model.PlayerController;
import com.calvimex.arabic.model.StationStore;
import com.calvimex.arabic.api2.ErrorBody;
import com.calvimex.arabic.api2.ErrorCallback;
import com.calvimex.arabic.storage.SerializedStore;
import com.calvimex.arabic.task.TaskCallback;
import com.calvimex.arabic.task.TaskLauncher;
import com.calvimex.arabic.util.ActivityUtils;
import com.calvimex.arabic.util.DrawerHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as its own callback in five roles: the startup TaskCallback, the animation listener, the
 * category listener, the ErrorCallback for the fallback category fetch, and the Runnable that
 * initStartup posts.
 */
public class SplashActivity extends ThemeActivity implements Animation.AnimationListener, TaskCallback, CategoryListener, ErrorCallback, Runnable {

    private ActivitySplashBinding binding;

    /**
     * Copied into the player's isPlayerExpanded flag in doInBackground and in
     * saveCategoriesAndGoHome; nothing in this class assigns it again, so that flag is set to
     * true.
     */
    private boolean firstRun = true;

    /**
     * Success path of the category request made in onCategoriesError, which passes this activity
     * as the ErrorCallback; the result is cast to CategoriesDto, so the callback must hand over
     * that type.
     */
    @Override
    public void onSuccess(Object object) {
        saveCategoriesAndGoHome((CategoriesDto) object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate and setContentView so the layout is inflated
        // with it.
        ActivityUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        // The binding is kept because run and onCategoriesLoaded reach the progress bar through
        // it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_splash);
        // Called only after the binding exists, since the animation it schedules and the
        // repository callback both use it.
        initStartup();

        // Compare the server's sync stamp with the stored one to decide whether data must be reloaded
        ILastSynedApi lastSyncedApi = AppController.getRetrofit().create(ILastSynedApi.class);
        // The result comes through LastSyncedCallback into the anonymous ErrorCallback below,
        // whose onError is empty; a failed config request leaves the stored stamp and the tables
        // as they are while startup goes on.
        lastSyncedApi.getLastSyned("http://tuneharbor.example/config.json").enqueue(new LastSyncedCallback(new ErrorCallback() {

                @Override
                public void onSuccess(Object object) {
                    handleLastSynced((LastSyncedDto) object);
                }

                // Example: stored stamp 5 and server stamp 7 with reloadStations set clears the
                // stations, upserts the categories and stores 7; the next launch receives 7 again,
                // finds the stamps equal and fetches nothing.
                public void handleLastSynced(LastSyncedDto dto) {

                    DrawerHelper helper = new DrawerHelper(SplashActivity.this);
                    long lastSynced = helper.getLastSyncedTime();

                    // Any difference triggers a reload, not only a newer server stamp, because the
                    // check is a plain inequality.
                    if (dto.getLastSynced() != lastSynced) {
                        // Both flags lead to the same full reload, which empties the stations and
                        // the categories before the new categories go in.
                        if(dto.isForceReLoad() || dto.isDropTables()) {
                            // A second request fetches the categories; its onError is empty, so on
                            // failure the old tables stay untouched.
                            AppController.getRetrofit().create(ICategoriesApi.class).getAllCategories().enqueue(new CategoriesCallback(new ErrorCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    saveCategories((CategoriesDto) object);
                                }
                                public void saveCategories(final CategoriesDto dto) {
                                    new TaskLauncher(new TaskCallback() {
                                        @Override
                                        public void onTaskStarted() {
                                        }

                                        @Override
                                        public Object doInBackground(Object... params) {

                                            SQLiteDatabase database = DatabaseManager.getInstance(getApplicationContext()).getDatabase();

                                            // The transaction opens before the deletes, so the
                                            // deletes and inserts commit together; if an insert
                                            // throws, endTransaction in the finally block runs
                                            // without setTransactionSuccessful and rolls
                                            // everything back, which restores the old rows.
                                            database.beginTransaction();

                                            // Each delete with a null where clause removes every
                                            // row of its table; the counts are only logged.
                                            Log.d("SPLSH", "IdoInBackGround: " + database.delete("RadioStation", null, null) + " C " + database.delete("Categories", null, null));

                                            try {

                                                // insertionOrder keeps the server's list order: the
                                                // first category gets 0, the second 1, and so on.
                                                int order = 0;

                                                // One ContentValues is reused, and every key is put
                                                // again on each pass, so no value carries over from
                                                // the previous category.
                                                ContentValues values = new ContentValues();
                                                for (CategoryDto catDto : dto.categories) {
                                                    values.put("id",catDto.id);
                                                    values.put("description",catDto.description);
                                                    // isFavorite is reset to 0 for every incoming
                                                    // category.
                                                    values.put("isFavorite",0);
                                                    values.put("parent",catDto.parent);
                                                    values.put("post_count",catDto.post_count);
                                                    values.put("title",catDto.title);
                                                    values.put("slug",catDto.slug);
                                                    values.put("insertionOrder",order++);

                                                    // CONFLICT_REPLACE makes a row that clashes on a
                                                    // unique constraint replace the old row instead of
                                                    // failing, so a repeated category does not abort the
                                                    // transaction.
                                                    database.insertWithOnConflict("Categories", null, values,SQLiteDatabase.CONFLICT_REPLACE);
                                                }
                                                database.setTransactionSuccessful();
                                            } finally {
                                                database.endTransaction();
                                            }
                                            return null;
                                        }

                                        @Override
                                        public void onTaskFinished(Object result) {
                                        }
                                    });
                                }
                                @Override
                                public void onError(ErrorBody error) {
                                }
                            }));
                        }
                        // Checked separately from the full reload, so with both kinds of flag set
                        // each branch starts its own fetch and rewrite.
                        if(dto.isReloadStations()) {
                            AppController.getRetrofit().create(ICategoriesApi.class).getAllCategories().enqueue(new CategoriesCallback(new ErrorCallback() {
                                @Override
                                public void onSuccess(Object object) {
                                    saveCategories((CategoriesDto) object);
                                }
                                public void saveCategories(final CategoriesDto dto) {
                                    new TaskLauncher(new TaskCallback() {
                                        @Override
                                        public void onTaskStarted() {

                                        }

                                        @Override
                                        public Object doInBackground(Object... params) {

                                            SQLiteDatabase database = DatabaseManager.getInstance(getApplicationContext()).getDatabase();

                                            // Here too the delete and the inserts share one
                                            // transaction and are rolled back together if an
                                            // insert throws.
                                            database.beginTransaction();

                                            // Only the stations are cleared here; categories are overwritten below
                                            Log.d("SPLSH", "IdoInBackGround: " + database.delete("RadioStation", null, null) + " C ");

                                            try {

                                                int order = 0;

                                                ContentValues values = new ContentValues();
                                                // Same upsert as in the full reload: order counted
                                                // from 0, isFavorite reset, and replace on conflict.
                                                for (CategoryDto catDto : dto.categories) {
                                                    values.put("id",catDto.id);
                                                    values.put("description",catDto.description);
                                                    values.put("isFavorite",0);
                                                    values.put("parent",catDto.parent);
                                                    values.put("post_count",catDto.post_count);
                                                    values.put("title",catDto.title);
                                                    values.put("slug",catDto.slug);
                                                    values.put("insertionOrder",order++);

                                                    database.insertWithOnConflict("Categories", null, values,SQLiteDatabase.CONFLICT_REPLACE);
                                                }
                                                database.setTransactionSuccessful();
                                            } finally {
                                                database.endTransaction();
                                            }

                                            return null;
                                        }

                                        @Override
                                        public void onTaskFinished(Object result) {
                                        }
                                    });
                                }
                                @Override
                                public void onError(ErrorBody error) {
                                }
                            }));
                        }

                    }
                    // The server's stamp is stored either way, so a later launch with the same
                    // stamp does not reload.
                    helper.setLastSyncedTime(dto.getLastSynced());
                }

                @Override
                public void onError(ErrorBody error) {
                }
            }
        ));

    }

    /**
     * Starts three independent pieces of work: the activity's own background task, the first
     * progress animation 100 ms later on the current thread's looper, and the category repository
     * with this activity as context and listener.
     */
    private void initStartup() {
        new TaskLauncher(this);
        new Handler().postDelayed(this, 100);
        new CategoryRepository(this, this);
    }

    @Override
    public void run() {
        // Animates the progress bar from 0 to 100 over 1000 ms; the listener is this activity, so
        // the end of the animation opens HomeActivity.
        ProgressBarAnimation progressAnimation = new ProgressBarAnimation(binding.contentSplash.progressBar, 0, 100);
        progressAnimation.setDuration(1000);
        progressAnimation.setAnimationListener(this);
        binding.contentSplash.progressBar.startAnimation(progressAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // finish() drops the splash from the back stack, so Back from the home screen does not
        // return here. A splash that saveCategoriesAndGoHome has already finished opens no second
        // home screen.
        if (!isFinishing()) {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onTaskStarted() {

    }

    @Override
    public Object doInBackground(Object... params) {
        // Each stored object is read by its key; when none is stored yet, a fresh one is created
        // and saved, so later reads under that key find it.
        FavoritesCache favoritesCache = (FavoritesCache) SerializedStore.getInstance(this).get("FAVRADIOSTATIONX");
        if (favoritesCache == null) {
            favoritesCache = new FavoritesCache();
            SerializedStore.getInstance(this).put("FAVRADIOSTATIONX", favoritesCache);
        }
        // Called only for its effect; the returned database handle is discarded.
        DatabaseManager.getInstance(getApplicationContext()).getDatabase();
        PlayerController.getInstance().isPlayerExpanded.set(firstRun);
        SongHistoryModel songHistoryModel = (SongHistoryModel) SerializedStore.getInstance(this).get("SongHistoryX");
        // Unlike the other two objects, history goes through the SongHistoryModel singleton: a
        // saved copy replaces the singleton's instance, and otherwise the current instance is
        // saved.
        if (songHistoryModel == null) {
            songHistoryModel = SongHistoryModel.getInstance();
            SerializedStore.getInstance(this).put("SongHistoryX", songHistoryModel);
        } else {
            SongHistoryModel.setInstance(songHistoryModel);
        }

        StationStore stationStore = (StationStore) SerializedStore.getInstance(this).get("LIPSYNCHISTORyX");
        if (stationStore == null) {
            stationStore = new StationStore();
            SerializedStore.getInstance(this).put("LIPSYNCHISTORyX", stationStore);
        }

        // The folder sits under the root of external storage.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/RadioLitVideos");
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (!dir.isDirectory() && dir.canWrite()) {
            dir.delete();
            dir.mkdirs();
        }
        return null;
    }

    @Override
    public void onTaskFinished(Object result) {
    }

    @Override
    public void onCategoriesLoaded(ArrayList<CategoryDto> categoryDtos, ArrayList<CategoryDto> subCategories) {
        // Starts the same 0-to-100, 1000 ms animation as run, so its end also leads to
        // HomeActivity; the loaded lists are not used here.
        ProgressBarAnimation progressAnimation = new ProgressBarAnimation(binding.contentSplash.progressBar, 0, 100);
        progressAnimation.setDuration(1000);
        progressAnimation.setAnimationListener(this);
        binding.contentSplash.progressBar.startAnimation(progressAnimation);
    }

    @Override
    public void onCategoriesError() {
        // Fallback that fetches categories from the server with this activity as the
        // ErrorCallback: success goes through onSuccess to saveCategoriesAndGoHome, and failure
        // goes to onError.
        AppController.getRetrofit().create(ICategoriesApi.class).getAllCategories().enqueue(new CategoriesCallback(this));
    }

    /**
     * Upserts categories on the calling thread, without a transaction or prior clearing. A null
     * argument skips saving but still opens HomeActivity, unless the animation has already opened it.
     */
    public void saveCategoriesAndGoHome(CategoriesDto catDto) {
        SQLiteDatabase database = DatabaseManager.getInstance(getApplicationContext()).getDatabase();
        PlayerController.getInstance().isPlayerExpanded.set(firstRun);
        if (catDto != null) {

            // Example: three categories are written with insertionOrder 0, 1 and 2, each with
            // isFavorite 0, and a category clashing on a unique constraint replaces that row.
            int order = 0;
            ContentValues values = new ContentValues();
            for (CategoryDto dto : catDto.categories) {
                values.put("id",dto.id);
                values.put("description",dto.description);
                values.put("isFavorite",0);
                values.put("parent",dto.parent);
                values.put("post_count",dto.post_count);
                values.put("title",dto.title);
                values.put("slug",dto.slug);
                values.put("insertionOrder",order++);

                database.insertWithOnConflict("Categories", null, values,SQLiteDatabase.CONFLICT_REPLACE);
            }

        }
        // Whichever of this method and onAnimationEnd runs first finishes the splash; the one that
        // runs later sees isFinishing and opens nothing.
        if (!isFinishing()) {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }
    }

    /**
     * Serves as the error handler of the fallback fetch in onCategoriesError; the anonymous
     * callbacks in onCreate have empty onError methods and show nothing.
     */
    @Override
    public void onError(ErrorBody error) {
        Toast.makeText(this, "Cannot Connect to Server", Toast.LENGTH_SHORT).show();
    }
}
