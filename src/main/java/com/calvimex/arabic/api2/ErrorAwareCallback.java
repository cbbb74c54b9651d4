/*
 * Splits a Retrofit result by outcome. A non-null body goes first to the subclass's onSuccess and
 * then to the optional ErrorCallback. Error bodies and transport failures go to ResponseErrorTask
 * or ThrowableErrorTask, which parse them on a background task and call onError later.
 */
package com.calvimex.arabic.api2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ErrorAwareCallback<T> implements Callback<T> {

    protected ErrorCallback<T> callback;

    public ErrorAwareCallback(ErrorCallback callback) {
        this.callback = callback;
    }

    /**
     * onSuccess(body) runs before callback.onSuccess. A null body with no errorBody reports nothing to the
     * callback.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body != null) {
            onSuccess(body);
            if (callback != null) {
                callback.onSuccess(body);
            }
        } else {
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                // The task's constructor starts the parse itself, so the new instance is not kept.
                // A null body with no error body reports nothing.
                new ResponseErrorTask(responseBody, callback);
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        new ThrowableErrorTask(throwable, callback);
    }

    protected abstract void onSuccess(T body);
}
