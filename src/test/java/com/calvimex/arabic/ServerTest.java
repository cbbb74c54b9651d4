package com.calvimex.arabic;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvimex.arabic.activities.HomeActivity;
import com.calvimex.arabic.database.DatabaseManager;
import com.calvimex.arabic.dto.SongHistoryModel;
import com.calvimex.arabic.model.FavoritesCache;
import com.calvimex.arabic.model.PlayerController;
import com.calvimex.arabic.player.RadioPlayer;
import com.calvimex.arabic.songinfo.SongFetcher;
import com.calvimex.arabic.storage.SerializedStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's tests against the stand-in server, with the calvimex.server setting pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("calvimex.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("calvimex.server");
        server.stop();
    }

    /** Each test's app is a new process: the app's database, stores and kept lists start again in its data folder. */
    @Before
    public void freshProcessStores() {
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SerializedStore.class, "instance", null);
        ReflectionHelpers.setStaticField(FavoritesCache.class, "instance", null);
        SongHistoryModel.setInstance(null);
    }

    /**
     * After the test (whose fields may hold it), the shared player view model goes with its process,
     * and no title fetch of this test's player is left to land in the next test.
     */
    @After
    public void freshPlayerView() throws InterruptedException {
        if (RadioPlayer.getInstance() != null) {
            RadioPlayer.getInstance().stopPlayback();
        }
        ReflectionHelpers.setStaticField(PlayerController.class, "instance", null);
        ExecutorService fetches = ReflectionHelpers.getField(SongFetcher.getInstance(), "executor");
        fetches.awaitTermination(10, TimeUnit.SECONDS);
    }

    /** The app's database. */
    protected static SQLiteDatabase db() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDatabase();
    }

    /** The texts of the shown TextViews in view's tree, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view != null && view.isShown()) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** Runs the splash until it starts the home screen, then opens that. */
    protected static HomeActivity launchHome() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    protected static void clickRow(View list, int position) throws Exception {
        RecyclerView rows = (RecyclerView) list;
        runUntil(() -> rows.getChildCount() > position);
        rows.getChildAt(position).performClick();
        shadowOf(rows.getContext().getMainLooper()).idle();
    }

    /** A finger's tap on the middle of view, given to its window as the screen gives it, so whatever lies on top there takes it. */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper in 10 ms steps, letting background threads work, until done holds (at most 20 s). */
    protected static void runUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
    }
}
