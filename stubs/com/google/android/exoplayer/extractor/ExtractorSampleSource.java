// Stand-in for ExoPlayer r1 (release r1.5.3): a sample source over a plain media stream or file.
// On a loading thread it opens the URI through its data source and reads the data until its
// buffer size is reached or the data ends; it extracts and decodes nothing. An open or read
// failure is the source's error.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;

import java.io.IOException;

public final class ExtractorSampleSource implements SampleSource, SampleSource.SampleSourceReader {

    private final Uri uri;
    private final DataSource dataSource;
    private final Allocator allocator;
    private final int requestedBufferSize;

    private Thread loader;
    private volatile boolean opened;
    private volatile long bytesLoaded;
    private volatile boolean loadFinished;
    private volatile IOException loadError;
    private volatile boolean released;

    public ExtractorSampleSource(Uri uri, DataSource dataSource, Allocator allocator, int requestedBufferSize) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.allocator = allocator;
        this.requestedBufferSize = requestedBufferSize;
    }

    @Override
    public SampleSourceReader register() {
        return this;
    }

    @Override
    public synchronized boolean prepare(long positionUs) {
        if (loader == null) {
            loader = new Thread(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            }, "ExtractorSampleSource");
            loader.start();
        }
        return opened;
    }

    @Override
    public void maybeThrowError() throws IOException {
        if (loadError != null) {
            throw loadError;
        }
    }

    @Override
    public boolean continueBuffering(int track, long positionUs) {
        return bytesLoaded > 0;
    }

    @Override
    public long getBufferedPositionUs() {
        return loadFinished ? TrackRenderer.END_OF_TRACK_US : 0;
    }

    @Override
    public void release() {
        released = true;
        closeQuietly();
    }

    private void load() {
        byte[] buffer = new byte[allocator.getIndividualAllocationLength()];
        try {
            dataSource.open(new DataSpec(uri));
            opened = true;
            while (!released && bytesLoaded < requestedBufferSize) {
                int read = dataSource.read(buffer, 0, buffer.length);
                if (read == -1) {
                    loadFinished = true;
                    break;
                }
                bytesLoaded += read;
            }
        } catch (IOException e) {
            if (!released) {
                loadError = e;
            }
        }
        // A full buffer keeps the stream open until release, as nothing is consumed from it.
        if (released || loadFinished || loadError != null) {
            closeQuietly();
        }
    }

    private void closeQuietly() {
        try {
            dataSource.close();
        } catch (IOException e) {
            // Closing only frees the connection.
        }
    }
}
