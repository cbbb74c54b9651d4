// Stand-in for ExoPlayer r1 (release r1.5.3): reads a URI over HTTP(S).
package com.google.android.exoplayer.upstream;

import com.google.android.exoplayer.util.Predicate;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpDataSource implements UriDataSource {

    private final String userAgent;
    private volatile HttpURLConnection connection;
    private InputStream inputStream;

    /** The app passes no content type predicate, so every content type is taken. */
    public DefaultHttpDataSource(String userAgent, Predicate<String> contentTypePredicate) {
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        this.connection = connection;
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        connection.setRequestProperty("User-Agent", userAgent);
        int responseCode = connection.getResponseCode();
        if (responseCode < 200 || responseCode > 299) {
            close();
            throw new IOException("Response code: " + responseCode);
        }
        inputStream = connection.getInputStream();
        return connection.getContentLength();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return inputStream.read(buffer, offset, readLength);
    }

    /**
     * May be called from another thread to end a read that is waiting for data.
     */
    @Override
    public void close() {
        HttpURLConnection connection = this.connection;
        this.connection = null;
        if (connection != null) {
            connection.disconnect();
        }
    }
}
