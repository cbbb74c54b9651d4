package com.calvimex.arabic.dto.youtubedto;

import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;

import java.io.Serializable;

@Keep
@KeepName
public class YoutubeSnippetDto implements Serializable {
    public String title;
    public String channelTitle;
    public String description;
    /**
     * YoutubeDao.addFavorite expects this and all three sizes to be non-null.
     */
    public YoutubeThumbs thumbnails;
}
