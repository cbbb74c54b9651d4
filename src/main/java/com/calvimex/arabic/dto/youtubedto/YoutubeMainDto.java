package com.calvimex.arabic.dto.youtubedto;

import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;

import java.util.ArrayList;

/**
 * Fields absent from the response stay null, so items and pageInfo need null checks.
 */
@Keep
@KeepName
public class YoutubeMainDto {

    public String kind;
    public String etag;
    public String nextPageToken;
    public String regionCode;
    public PageInfoDto pageInfo;
    public ArrayList<YoutubeItem> items;

}
