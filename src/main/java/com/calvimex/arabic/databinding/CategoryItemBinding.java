/*
 * Holds the views of a category card item for subclasses that do the actual view mapping. The
 * subclass passes each view into the constructor, which stores it in a public final field, so
 * callers reach the card, icon, texts, button and row containers directly. Unlike
 * YoutubeDetailsBinding, this class links no included binding as a child.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvimex.arabic.uiviews.TextViewHelvatica;

public abstract class CategoryItemBinding extends ViewDataBinding {
    public final TextView label;
    public final TextViewHelvatica description;
    public final Button actionButton;
    public final CardView card;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final ImageView icon;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final TextViewHelvatica caption;
    public final LinearLayout footer;

    /**
     * Subclasses locate the views and pass them in, with localFieldCount passed unchanged to the
     * superclass; the constructor only assigns fields and never checks them for null.
     */
    protected CategoryItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView label, TextViewHelvatica description, Button actionButton, CardView card,
            LinearLayout firstRow, LinearLayout secondRow, ImageView icon, LinearLayout thirdRow,
            LinearLayout fourthRow, TextViewHelvatica caption, LinearLayout footer) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.description = description;
        this.actionButton = actionButton;
        this.card = card;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.icon = icon;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.caption = caption;
        this.footer = footer;
    }

}
