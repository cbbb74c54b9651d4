/*
 * Converts transport failures and HTTP error bodies into one shared ErrorBody shape.
 */
package com.calvimex.arabic.api2;

import okhttp3.ResponseBody;

public interface ErrorParser {
    ErrorBody parseThrowable(Throwable throwable);

    ErrorBody parseResponseBody(ResponseBody responseBody);
}
