package com.calvimex.arabic.dto.youtubedto;

import android.databinding.ObservableBoolean;
import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;

import java.io.Serializable;

/**
 * Serializable, so every field type it holds, nested DTOs included, must be Serializable as well.
 */
@Keep
@KeepName
public class YoutubeItem implements Serializable {
    public YoutubeVideoIdDto id;
    public YoutubeSnippetDto snippet;
    public ObservableBoolean isFavorite = new ObservableBoolean(false);
    public int tableId;
}
