/*
 * TextView that loads the bundled helvetica font asset in each of its constructors and applies it.
 * The plain constructor always uses the regular style; the two attribute constructors read their
 * flags from the TextViewHelvatica styleable, each defaulting to false, so a view without those
 * attributes also gets the regular style.
 */
package com.calvimex.arabic.uiviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calvimex.arabic.R;

/**
 * TextView using the bundled helvetica asset. The attrs constructors read the two styleable booleans
 * bold and italic.
 */
public class TextViewHelvatica extends TextView {

    Typeface typeface;

    public TextViewHelvatica(Context context) {
        super(context);
        // The asset is read anew for every view instance, since the Typeface is created inside the
        // constructor rather than shared.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf");
        this.setTypeface(typeface);
    }

    public TextViewHelvatica(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf");
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewHelvatica);
        if(ta.getBoolean(R.styleable.TextViewHelvatica_bold, false)){
            this.setTypeface(typeface, Typeface.BOLD);
        }else{
            this.setTypeface(typeface);
        }
        if(ta.getBoolean(R.styleable.TextViewHelvatica_italic, false)){
            this.setTypeface(typeface, Typeface.ITALIC);
        }
        // The TypedArray is recycled once both flags are read, so it must not be used after this
        // line.
        ta.recycle();
    }

    public TextViewHelvatica(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica.ttf");
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewHelvatica);
        if(ta.getBoolean(R.styleable.TextViewHelvatica_bold, false)){
            this.setTypeface(typeface, Typeface.BOLD);
        }else{
            this.setTypeface(typeface);
        }
        if(ta.getBoolean(R.styleable.TextViewHelvatica_italic, false)){
            this.setTypeface(typeface, Typeface.ITALIC);
        }
        ta.recycle();
    }
}
