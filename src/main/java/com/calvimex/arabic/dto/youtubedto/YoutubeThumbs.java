package com.calvimex.arabic.dto.youtubedto;

import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
@KeepName
public class YoutubeThumbs implements Serializable {
    /**
     * The JSON key is default, a Java keyword, so the field takes another name.
     */
    @SerializedName("default")
    public YoutubeThumbInfo defaultThumb;
    public YoutubeThumbInfo medium;
    public YoutubeThumbInfo high;
}
