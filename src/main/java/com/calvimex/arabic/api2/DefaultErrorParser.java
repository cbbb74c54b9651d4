/*
 * Turns either a thrown exception or an HTTP error body into an ErrorBody, with a number in a and
 * a message in b. If reading or parsing the body fails, that failure is converted the same way and
 * returned instead of being thrown.
 */
package com.calvimex.arabic.api2;

import okhttp3.ResponseBody;

public class DefaultErrorParser implements ErrorParser {

    @Override
    public ErrorBody parseThrowable(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            ErrorBody errorBody = new ErrorBody();
            // a receives the throwable's hash code, not an HTTP status, so it differs from one
            // failure to the next.
            errorBody.a = throwable.hashCode();
            errorBody.b = throwable.getMessage();
            return errorBody;
        }
        return null;
    }

    @Override
    public ErrorBody parseResponseBody(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            if (json != null) {
                // Gson returns null for an empty body string, and that null is passed on to the
                // caller.
                return new com.google.gson.GsonBuilder().create().fromJson(json, ErrorBody.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorBody errorBody = new ErrorBody();
            errorBody.b = e.getMessage();
            errorBody.a = e.hashCode();
            return errorBody;
        }
        return null;
    }
}
