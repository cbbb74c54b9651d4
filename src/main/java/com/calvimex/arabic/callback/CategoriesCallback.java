/*
 * Typed Retrofit callback for the category list; errors go to the ErrorCallback passed up to
 * ErrorAwareCallback, and a successful body is ignored here.
 */
package com.calvimex.arabic.callback;

import com.calvimex.arabic.dto.CategoriesDto;
import com.calvimex.arabic.api2.ErrorAwareCallback;
import com.calvimex.arabic.api2.ErrorCallback;

public class CategoriesCallback extends ErrorAwareCallback<CategoriesDto> {

    public CategoriesCallback(ErrorCallback errorCallback) {
        super(errorCallback);
    }

    @Override
    protected void onSuccess(CategoriesDto data) {

    }
}
