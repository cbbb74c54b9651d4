// Stand-in for ExoPlayer r1 (release r1.5.3): what a data source is asked to read.
package com.google.android.exoplayer.upstream;

import android.net.Uri;

public final class DataSpec {

    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
