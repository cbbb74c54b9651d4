/*
 * Serializable category record; @Keep and @KeepName keep its field names intact for Gson's
 * name-based matching.
 */
package com.calvimex.arabic.dto;

import android.databinding.ObservableBoolean;
import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;

import java.io.Serializable;

@Keep
@KeepName
public class CategoryDto implements Serializable{
    public int id;
    public String slug;
    public String title;
    public String description;
    public int parent;
    public int post_count;
    /**
     * Observable, so bound views update when the favorite status flips; it starts false for parsed
     * records.
     */
    public ObservableBoolean isFavorite = new ObservableBoolean(false);
    public int index;
    public long timeStamp;
}
