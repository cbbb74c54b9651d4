/*
 * Receives the final outcome of a request: either a parsed ErrorBody or the successful body.
 */
package com.calvimex.arabic.api2;

public interface ErrorCallback<T> {

    void onError(ErrorBody error);

    void onSuccess(T t);
}
