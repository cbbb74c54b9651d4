/*
 * Adapts AsyncTask to a TaskCallback: onPreExecute and onPostExecute run on the main thread and
 * call onTaskStarted and onTaskFinished, while doInBackground runs on a worker thread and its
 * return value becomes the argument to onTaskFinished.
 */
package com.calvimex.arabic.task;

import android.os.AsyncTask;

public class CallbackAsyncTask extends AsyncTask<Object,Integer,Object> {
    private TaskCallback listener;

    public CallbackAsyncTask(TaskCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onTaskStarted();
    }

    @Override
    protected Object doInBackground(Object... data) {
        return listener.doInBackground(data);
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        listener.onTaskFinished(result);
    }
}
