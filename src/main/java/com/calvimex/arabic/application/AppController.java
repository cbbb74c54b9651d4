/*
 * Application class that sets up crash reporting, the database, analytics and the rating dialog at
 * startup, and holds process-wide objects created lazily on first use. onCreate sets the static
 * instance before it starts a CallbackAsyncTask, because that task's background step builds the
 * image loader, which reads the instance for its context. A single Retrofit instance sends every
 * request through a client whose interceptor can redirect it to another server. mainTab and theme
 * are static fields shared across the whole process.
 */
package com.calvimex.arabic.application;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.kobakei.ratethisapp.RateThisApp;
import com.calvimex.arabic.R;
import com.calvimex.arabic.activities.ThemeStyle;
import com.calvimex.arabic.database.DatabaseManager;
import com.calvimex.arabic.enums.ListMode;
import com.calvimex.arabic.task.CallbackAsyncTask;
import com.calvimex.arabic.task.TaskCallback;

import io.fabric.sdk.android.Fabric;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

public class AppController extends MultiDexApplication implements TaskCallback{

    public static final String LOG_TAG = AppController.class.getSimpleName();

    /**
     * Set near the end of onCreate, so getInstance returns null before that point.
     */
    private static AppController instance;

    private static ImageLoader imageLoader;

    private static GoogleAnalytics analytics;

    private static Tracker tracker;

    private static Retrofit retrofit;

    /**
     * Static, so it holds one value for the whole process and goes back to this default when the
     * process restarts.
     */
    public static ListMode mainTab = ListMode.STATIONS;

    public static ThemeStyle theme = ThemeStyle.LIGHT;

    public static synchronized AppController getInstance() {
        return instance;
    }

    public static ImageLoader getImageLoader() {
        // Built on the first call; instance must already be set, because the configuration reads
        // its application context.
        if (null == imageLoader) {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.ic_radioific_logo).showImageOnLoading(R.drawable.ic_radioific_logo).displayer(new FadeInBitmapDisplayer(500)).build();
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(instance.getApplicationContext()).defaultDisplayImageOptions(defaultOptions).build();
            imageLoader = ImageLoader.getInstance();
            // init configures the library's shared ImageLoader, so this runs only once per
            // process.
            imageLoader.init(configuration);
        }
        return imageLoader;
    }

    public static Retrofit getRetrofit(){
        if (null == retrofit) {

            retrofit = new Retrofit.Builder()
                    .baseUrl("http://stations.example/api/")
                    .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The calvimex.server property (e.g. http://127.0.0.1:18080), read on each
                            // request, sends it to that scheme, host and port, keeping path and query.
                            HttpUrl server = HttpUrl.parse(System.getProperty("calvimex.server", ""));
                            Request request = chain.request();
                            return chain.proceed(server == null ? request : request.newBuilder().url(request.url().newBuilder()
                                    .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build());
                        }
                    }).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Started first, so failures in the rest of startup can be reported.
        Fabric.with(this, new Crashlytics(), new Answers());
        DatabaseManager.getInstance(this);
        DatabaseManager.initialize(this);
        // Must come before getTracker, which builds the tracker from analytics.
        analytics = GoogleAnalytics.getInstance(this);
        // Any exception from rating setup, the package lookup or tracking is printed and
        // swallowed, so startup continues with the lines after the catch.
        try {
            initRatingDialog();
            PackageManager pm = this.getPackageManager();
            ApplicationInfo ai = pm.getPackageInfo(this.getPackageName(), 0).applicationInfo;
            boolean isDebug = (0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            if (!isDebug) {
            }
            // Reports a screen view named Application Loaded on every process start.
            Tracker tracker = getTracker();
            tracker.setScreenName("Application Loaded");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Set before the task below, whose background step calls getImageLoader and needs
        // instance.
        instance = this;
        new CallbackAsyncTask(this).execute();
        MultiDex.install(this);
    }

    /**
     * Needs analytics from onCreate first; synchronized so concurrent callers share one
     * Tracker.
     */
    public synchronized Tracker getTracker() {
        if (null == tracker) {
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    private void initRatingDialog(){
        // The dialog texts come from string resources, and RateThisApp.init registers the config.
        RateThisApp.Config builder = new RateThisApp.Config(0, 5);

        builder.setTitle(R.string.rateapp);
        builder.setMessage(R.string.ratemessage);
        builder.setYesButtonText(R.string.rateYes);
        builder.setNoButtonText(R.string.rateThanks);
        builder.setCancelButtonText(R.string.rateNO);
        RateThisApp.init(builder);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated environments and not on production devices,
        // so this cleanup does not run there.
        super.onTerminate();
        ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancel(18101);
        ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installed before super.attachBaseContext so classes from secondary dex files load before
        // any code needs them.
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    @Override
    public void onTaskStarted() {

    }

    @Override
    public void onTaskFinished(Object data) {

    }

    @Override
    public Object doInBackground(Object... data) {
        // Builds the image loader off the main thread; the null result reaches onTaskFinished.
        getImageLoader();
        return null;
    }
}
