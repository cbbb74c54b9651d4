package com.calvimex.arabic.songinfo;

import com.calvimex.arabic.fetch.UrlFetchTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs the "now playing" fetches one at a time on a background thread. After stop, fetches are
 * dropped until restart.
 */
public class SongFetcher {

    private static SongFetcher instance;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized SongFetcher getInstance() {
        if (instance == null) {
            instance = new SongFetcher();
        }
        return instance;
    }

    public synchronized boolean isStopped() {
        return executor.isShutdown();
    }

    public synchronized void restart() {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized void stop() {
        executor.shutdownNow();
    }

    public synchronized void fetch(UrlFetchTask task) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            // Stopped: the fetch is dropped.
        }
    }
}
