package com.calvimex.arabic;

import android.content.Intent;

import com.calvimex.arabic.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SplashSmokeTest extends ServerTest {
    @Test
    public void splashOpensHome() throws Exception {
        final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("NEXT " + next);
        final ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        runUntil(() -> false);
    }
}
