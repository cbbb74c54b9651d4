package com.calvimex.arabic.dto.youtubedto;

import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;

/**
 * Both annotations keep the class and its field names intact under code shrinking.
 */
@Keep
@KeepName
public class PageInfoDto {
    public  int totalResults;
    public  int resultsPerPage;
}
