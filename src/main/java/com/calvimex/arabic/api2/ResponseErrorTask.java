/*
 * Reads and parses an HTTP error body in CallbackAsyncTask's doInBackground, then hands the
 * resulting ErrorBody to the ErrorCallback in onTaskFinished.
 */
package com.calvimex.arabic.api2;

import okhttp3.ResponseBody;

import com.calvimex.arabic.task.CallbackAsyncTask;
import com.calvimex.arabic.task.TaskCallback;

public class ResponseErrorTask implements TaskCallback {

    private final ResponseBody responseBody;
    private ErrorParser parser = new DefaultErrorParser();
    private ErrorCallback<?> callback;

    public ResponseErrorTask(ResponseBody responseBody, ErrorCallback<?> callback) {
        this.callback = callback;
        this.responseBody = responseBody;
        // Construction alone launches the task. The fields are assigned before this line because
        // doInBackground reads them.
        new CallbackAsyncTask(this).execute();
    }

    @Override
    public void onTaskStarted() {

    }

    @Override
    public Object doInBackground(Object... params) {
        return parser.parseResponseBody(responseBody);
    }

    @Override
    public void onTaskFinished(Object data) {
        // A null parse result, from a null body string or Gson returning null, reaches no
        // callback.
        if (data != null) {
            ErrorBody error = (ErrorBody) data;
            if (callback != null) {
                callback.onError(error);
            }
        }
    }
}
