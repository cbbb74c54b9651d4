/*
 * Converts a failure throwable into an ErrorBody in CallbackAsyncTask's doInBackground, then
 * delivers it to the callback's onError in onTaskFinished.
 */
package com.calvimex.arabic.api2;

import com.calvimex.arabic.task.CallbackAsyncTask;
import com.calvimex.arabic.task.TaskCallback;

public class ThrowableErrorTask implements TaskCallback {

    private final Throwable throwable;
    private ErrorParser parser = new DefaultErrorParser();
    private ErrorCallback<?> callback;

    public ThrowableErrorTask(Throwable throwable, ErrorCallback<?> callback) {
        this.callback = callback;
        this.throwable = throwable;
        // The task starts here, so the throwable and callback are stored first.
        new CallbackAsyncTask(this).execute();
    }

    @Override
    public void onTaskStarted() {

    }

    @Override
    public Object doInBackground(Object... params) {
        return parser.parseThrowable(throwable);
    }

    @Override
    public void onTaskFinished(Object data) {
        // The result is null only when the throwable itself was null, and then nothing is
        // reported.
        if (data != null) {
            ErrorBody error = (ErrorBody) data;
            if (callback != null) {
                callback.onError(error);
            }
        }
    }

}
