/*
 * Hooks that CallbackAsyncTask calls before, during and after its background work.
 */
package com.calvimex.arabic.task;

public interface TaskCallback {
    void onTaskStarted();
    void onTaskFinished(Object data);
    Object doInBackground(Object... data);
}
