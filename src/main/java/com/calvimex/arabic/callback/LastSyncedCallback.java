/*
 * Typed Retrofit callback for sync status; errors go to the ErrorCallback passed up to
 * ErrorAwareCallback, and a successful body is ignored here.
 */
package com.calvimex.arabic.callback;

import com.calvimex.arabic.dto.LastSyncedDto;
import com.calvimex.arabic.api2.ErrorAwareCallback;
import com.calvimex.arabic.api2.ErrorCallback;

public class LastSyncedCallback extends ErrorAwareCallback<LastSyncedDto> {

    public LastSyncedCallback(ErrorCallback errorCallback) {
        super(errorCallback);
    }

    @Override
    protected void onSuccess(LastSyncedDto data) {

    }
}
