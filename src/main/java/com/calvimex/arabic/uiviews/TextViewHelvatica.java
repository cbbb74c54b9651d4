package com.calvimex.arabic.uiviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calvimex.arabic.AppResources;

/**
 * TextView using the bundled helvetica asset. The attrs constructors read two styleable booleans:
 * index 0 for bold and index 1 for italic.
 */
public class TextViewHelvatica extends TextView {

    Typeface typeface;

    public TextViewHelvatica(Context context) {
        super(context);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf");
        this.setTypeface(typeface);
    }

    public TextViewHelvatica(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf");
        // Italic is applied after bold with its own style, so when both are true only italic
        // remains.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.textViewHelvatica);
        if(ta.getBoolean(0, false)){
            this.setTypeface(typeface, Typeface.BOLD);
        }else{
            this.setTypeface(typeface);
        }
        if(ta.getBoolean(1, false)){
            this.setTypeface(typeface, Typeface.ITALIC);
        }
        ta.recycle();
    }

    public TextViewHelvatica(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf");
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.Styleable.textViewHelvatica);
        if(ta.getBoolean(0, false)){
            this.setTypeface(typeface, Typeface.BOLD);
        }else{
            this.setTypeface(typeface);
        }
        if(ta.getBoolean(1, false)){
            this.setTypeface(typeface, Typeface.ITALIC);
        }
        ta.recycle();
    }
}
