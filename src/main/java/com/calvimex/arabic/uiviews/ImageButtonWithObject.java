package com.calvimex.arabic.uiviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.dto.RadioStationDto;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.model.TimedStation;

/**
 * An ImageButton that carries the item of its row, so a shared click listener knows which item
 * was clicked. Each adapter fills the field of its own item type.
 */
public class ImageButtonWithObject extends ImageButton {
    public RadioStationDto data;
    public CategoryDto category;
    public YoutubeItem youtubeItem;
    public TimedStation timedStation;

    public ImageButtonWithObject(Context context) {
        super(context);
    }

    public ImageButtonWithObject(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
