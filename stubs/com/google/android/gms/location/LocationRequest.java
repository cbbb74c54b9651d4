// Stand-in for Google Play services location's LocationRequest. The stand-in's fused provider listens
// to every enabled provider, so only the interval is used.
package com.google.android.gms.location;

public final class LocationRequest {

    private long interval = 3600000L;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
