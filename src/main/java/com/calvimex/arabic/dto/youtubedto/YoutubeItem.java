package com.calvimex.arabic.dto.youtubedto;

import android.binding.g;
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
    public g isFavorite = new g(false);
    public int tableId;
}
