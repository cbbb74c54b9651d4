// Stand-in for ExoPlayer r1 (release r1.5.3): reads a URI of any scheme: http(s) over HTTP, a file
// path or file: URI from the file, anything else (content:, android.resource:) through the
// content resolver.
package com.google.android.exoplayer.upstream;

import android.content.Context;

import com.google.android.exoplayer.util.Util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultUriDataSource implements UriDataSource {

    private final Context context;
    private final DefaultHttpDataSource httpDataSource;
    private volatile InputStream inputStream;
    private boolean http;

    /**
     * The listener is ignored here, unlike ExoPlayer, which hands it to the inner sources so that
     * their transfers are reported.
     */
    public DefaultUriDataSource(Context context, TransferListener listener, String userAgent) {
        this.context = context;
        this.httpDataSource = new DefaultHttpDataSource(userAgent, null);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String scheme = dataSpec.uri.getScheme();
        http = "http".equals(scheme) || "https".equals(scheme);
        if (http) {
            return httpDataSource.open(dataSpec);
        }
        inputStream = Util.isLocalFileUri(dataSpec.uri)
                ? new FileInputStream(dataSpec.uri.getPath())
                : context.getContentResolver().openInputStream(dataSpec.uri);
        // This is always unknown here, whereas ExoPlayer's file source returns the number of bytes
        // left to read.
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return http ? httpDataSource.read(buffer, offset, readLength)
                : inputStream.read(buffer, offset, readLength);
    }

    @Override
    public void close() throws IOException {
        InputStream inputStream = this.inputStream;
        this.inputStream = null;
        if (inputStream != null) {
            inputStream.close();
        }
        httpDataSource.close();
    }
}
