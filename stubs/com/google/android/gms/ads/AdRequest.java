// Stand-in for AdMob's AdRequest (Google Mobile Ads): a request no ad server is asked for.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
