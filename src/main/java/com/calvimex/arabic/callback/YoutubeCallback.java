/*
 * Typed Retrofit callback for YouTube data; errors go to the ErrorCallback passed up to
 * ErrorAwareCallback, and a successful body is ignored here.
 */
package com.calvimex.arabic.callback;

import com.calvimex.arabic.dto.youtubedto.YoutubeMainDto;
import com.calvimex.arabic.api2.ErrorAwareCallback;
import com.calvimex.arabic.api2.ErrorCallback;

public class YoutubeCallback extends ErrorAwareCallback<YoutubeMainDto> {

    public YoutubeCallback(ErrorCallback errorCallback) {
        super(errorCallback);
    }

    @Override
    protected void onSuccess(YoutubeMainDto data) {

    }
}
