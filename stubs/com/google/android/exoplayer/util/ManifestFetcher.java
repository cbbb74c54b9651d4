// Stand-in for ExoPlayer r1 (release r1.5.3): loads a manifest. No renderer builder the app selects
// fetches one, so the stand-in loads nothing.
package com.google.android.exoplayer.util;

import android.os.Looper;

import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.IOException;

public class ManifestFetcher<T> {

    public interface ManifestCallback<T> {
        void onSingleManifest(T manifest);

        void onSingleManifestError(IOException e);
    }

    public ManifestFetcher(String manifestUri, UriDataSource uriDataSource, UriLoadable.Parser<T> parser) {
    }

    public void singleLoad(Looper callbackLooper, ManifestCallback<T> callback) {
    }
}
