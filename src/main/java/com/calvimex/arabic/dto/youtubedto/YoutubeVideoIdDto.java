package com.calvimex.arabic.dto.youtubedto;

import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;

import java.io.Serializable;

@Keep
@KeepName
public class YoutubeVideoIdDto implements Serializable {
    /**
     * Primary key of YoutubeTable; a null value makes YoutubeDao.isFavorite return false.
     */
    public String videoId;
}
