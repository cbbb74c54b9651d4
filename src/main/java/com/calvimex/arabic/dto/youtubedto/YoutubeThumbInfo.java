package com.calvimex.arabic.dto.youtubedto;

import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;

import java.io.Serializable;

@Keep
@KeepName
public class YoutubeThumbInfo implements Serializable {
    public String url;
    public int width;
    public int height;
    public YoutubeThumbInfo(){

    }
    /**
     * Used when reading favorites back, where only the url is stored; width and height stay 0.
     */
    public YoutubeThumbInfo(String urlString){
        this.url = urlString;
    }
}
