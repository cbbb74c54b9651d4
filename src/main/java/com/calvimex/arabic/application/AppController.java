package com.calvimex.arabic.application;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.calvimex.arabic.R;
import com.calvimex.arabic.activities.ThemeStyle;
import com.calvimex.arabic.database.DatabaseManager;
import com.calvimex.arabic.enums.ListMode;
import com.calvimex.arabic.task.CallbackAsyncTask;
import com.calvimex.arabic.task.TaskCallback;

import io.fabric.sdk.android.Fabric;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the process-wide singletons, and is its own TaskCallback so the startup background task
 * runs its methods.
 */
public class AppController extends MultiDexApplication implements TaskCallback{

    public static final String LOG_TAG = AppController.class.getSimpleName();

    private static AppController instance;

    private static d_2 imageLoader;

    private static GoogleAnalytics analyticsTracker;

    private static Tracker tracker;

    private static Retrofit retrofit;

    public static ListMode mainTab = ListMode.STATIONS;

    public static ThemeStyle theme = ThemeStyle.LIGHT;

    /**
     * Null until onCreate reaches its assignment near the end.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Built on the first call and reused; it reads instance's application context, so instance
     * must already be set.
     */
    public static d_2 getImageLoader() {
        if (null == imageLoader) {
            c_2 defaultOptions = new c_2.a_2()
                    .a(true).b(true).b(R.drawable.ic_radioific_logo).a(R.drawable.ic_radioific_logo).a(new com.c.a.b.c.b(500)).a();
            e_2 configuration = new e_2.a_2(instance.getApplicationContext()).a(defaultOptions).a();
            imageLoader = d_2.a();
            imageLoader.a(configuration);
        }
        return imageLoader;
    }

    /**
     * Created once and reused. The base URL ends in a slash so relative endpoint paths append to
     * it.
     */
    public static Retrofit getRetrofit(){
        if (null == retrofit) {

            retrofit = new Retrofit.Builder()
                    .baseUrl("http://stations.example/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics(), new Answers());
        DatabaseManager.getInstance(this);
        DatabaseManager.initialize(this);
        analyticsTracker = GoogleAnalytics.getInstance(this);
        // A failure in the rating setup or tracking is printed and swallowed, so startup still
        // reaches the lines below.
        try {
            initRatingDialog();
            PackageManager pm = this.getPackageManager();
            ApplicationInfo ai = pm.getPackageInfo(this.getPackageName(), 0).applicationInfo;
            boolean isDebug = (0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            if (!isDebug) {
            }
            Tracker tracker = getTracker();
            tracker.a("Application Loaded");
            tracker.a(new HitBuilders.d_2().a());
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Must be set before the task starts, because its doInBackground calls getImageLoader,
        // which dereferences instance.
        instance = this;
        new CallbackAsyncTask(this).execute();
        MultiDex.install(this);
    }

    /**
     * Needs analyticsTracker from onCreate first; synchronized so concurrent callers share one
     * Tracker.
     */
    public synchronized Tracker getTracker() {
        if (null == tracker) {
            tracker = analyticsTracker.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    private void initRatingDialog(){
        com.b.a.a_2.b builder = new com.b.a.a_2.b(0, 5);

        builder.a(R.string.rateapp);
        builder.b(R.string.ratemessage);
        builder.c(R.string.rateYes);
        builder.d(R.string.rateThanks);
        builder.e(R.string.rateNO);
        com.b.a.a_2.a(builder);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancel(18101);
        ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    /**
     * Nothing runs before or after the warm-up task.
     */
    @Override
    public void onTaskStarted() {

    }

    @Override
    public void onTaskFinished(Object data) {

    }

    /**
     * Runs on a worker thread, so the first getImageLoader build happens off the UI thread.
     */
    @Override
    public Object doInBackground(Object... data) {
        getImageLoader();
        return null;
    }
}
