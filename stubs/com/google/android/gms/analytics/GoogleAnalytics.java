// Stand-in for Google Analytics (Google Play services analytics): records nothing, sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
