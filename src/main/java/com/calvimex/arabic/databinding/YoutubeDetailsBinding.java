/*
 * Holds the shared structure of the YouTube detail screen: a coordinator, toolbar and text view
 * plus two included bindings, a header and a content part. Subclasses map the views and implement
 * setItem. setVariable routes variable id 4 to setItem, the only variable this layout accepts.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.calvimex.arabic.dto.youtubedto.YoutubeItem;

public abstract class YoutubeDetailsBinding extends ViewDataBinding {
    public final ContentMoviesDetailsBinding contentMoviesDetails;
    public final MoviesDetailsHeaderBinding moviesDetailsHeader;
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;
    public final TextView text;
    /**
     * Written by the subclasses' setItem and read in their bind pass, which hands it to both
     * included bindings.
     */
    protected YoutubeItem item;

    /**
     * Both included bindings are linked as children here, so every subclass gets that linkage; the
     * plain views are only stored.
     */
    protected YoutubeDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ContentMoviesDetailsBinding contentMoviesDetails, MoviesDetailsHeaderBinding moviesDetailsHeader,
            CoordinatorLayout coordinator, Toolbar toolbar, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.contentMoviesDetails = contentMoviesDetails;
        setContainedBinding(this.contentMoviesDetails);
        this.moviesDetailsHeader = moviesDetailsHeader;
        setContainedBinding(this.moviesDetailsHeader);
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.text = text;
    }

    public abstract void setItem(YoutubeItem item);

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted; a value that is not a YoutubeItem or null fails with a
        // ClassCastException on the cast.
        if (4 == variableId) {
            setItem((YoutubeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
