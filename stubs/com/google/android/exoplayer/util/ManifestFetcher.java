// Stand-in for ExoPlayer r1 (release r1.5.3): loads a manifest through a data source on a
// background thread and parses it.
package com.google.android.exoplayer.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.upstream.DataSpec;
import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ManifestFetcher<T> {

    public interface ManifestCallback<T> {
        void onSingleManifest(T manifest);

        void onSingleManifestError(IOException e);
    }

    private final String manifestUri;
    private final UriDataSource uriDataSource;
    private final UriLoadable.Parser<T> parser;

    public ManifestFetcher(String manifestUri, UriDataSource uriDataSource, UriLoadable.Parser<T> parser) {
        this.manifestUri = manifestUri;
        this.uriDataSource = uriDataSource;
        this.parser = parser;
    }

    /**
     * Loads the manifest once and reports to the callback on callbackLooper's thread.
     */
    public void singleLoad(Looper callbackLooper, final ManifestCallback<T> callback) {
        final Handler callbackHandler = new Handler(callbackLooper);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T manifest = load();
                    callbackHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSingleManifest(manifest);
                        }
                    });
                } catch (final IOException e) {
                    callbackHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSingleManifestError(e);
                        }
                    });
                }
            }
        }, "ManifestFetcher").start();
    }

    private T load() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        uriDataSource.open(new DataSpec(Uri.parse(manifestUri)));
        try {
            int read;
            while ((read = uriDataSource.read(buffer, 0, buffer.length)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            uriDataSource.close();
        }
        return parser.parse(manifestUri, new ByteArrayInputStream(bytes.toByteArray()));
    }
}
