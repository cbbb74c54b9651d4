/*
 * Gson model of the category response, mapping the JSON key terms to categories.
 */
package com.calvimex.arabic.dto;

import android.support.annotation.Keep;

import com.google.android.gms.common.annotation.KeepName;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
@KeepName
public class CategoriesDto implements Serializable {
    @SerializedName("terms")
    public ArrayList<CategoryDto> categories;
    /**
     * Gson builds the object through the implicit no-arg constructor, so this list starts empty
     * unless the JSON has a favorites key.
     */
    public ArrayList<CategoryDto> favorites = new ArrayList<>();
    public String status;
    public int count;
}
