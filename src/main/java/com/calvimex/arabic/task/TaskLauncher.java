/*
 * Starts a CallbackAsyncTask on the shared thread pool at construction, so tasks can run in
 * parallel.
 */
package com.calvimex.arabic.task;

import android.os.AsyncTask;

public class TaskLauncher {
    public TaskLauncher(TaskCallback callback,Object... data){
        new CallbackAsyncTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,data);
    }
}
