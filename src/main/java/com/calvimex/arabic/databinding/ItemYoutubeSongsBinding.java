/*
 * Binds one YoutubeItem to a video row. The item's snippet supplies the title, the channel title
 * and the medium thumbnail URL. Its isFavorite observable picks a filled or unselected heart
 * drawable. setItem and the isFavorite change handler set bits in mDirtyFlags. executeBindings
 * snapshots and clears them, re-registers the observer on the current item and writes the heart
 * and the snippet views under separate masks. The static bind checks the root's tag first.
 */
package com.calvimex.arabic.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.calvimex.arabic.R;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.dto.youtubedto.YoutubeSnippetDto;
import com.calvimex.arabic.dto.youtubedto.YoutubeThumbInfo;
import com.calvimex.arabic.dto.youtubedto.YoutubeThumbs;
import com.calvimex.arabic.uiviews.ImageButtonWithObject;

public class ItemYoutubeSongsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 are found by id. Slots 0 to 4 are found by binding tags, and the
        // constructor clears their tags.
        sViewsWithIds.put(R.id.cenTerX, 5);
        sViewsWithIds.put(R.id.btnPlay, 6);
    }
    // views
    public final com.calvimex.arabic.uiviews.ImageButtonWithObject favoriteButton;
    public final ImageButtonWithObject playButton;
    public final View centerView;
    // variables
    private com.calvimex.arabic.dto.youtubedto.YoutubeItem item;
    /**
     * Bits: 0x1 isFavorite changed, 0x2 item set, 0x8 full rebind. The constructor's invalidateAll() call
     * replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1;

    private final android.widget.LinearLayout mboundView0;
    public final com.calvimex.arabic.uiviews.TextViewHelvatica channelTitleText;
    public final com.calvimex.arabic.uiviews.TextViewHelvatica titleText;
    public final android.widget.ImageView thumbnailImage;

    public ItemYoutubeSongsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 matches the single local field id, 0, which onFieldChange routes to the isFavorite
        // handler.
        super(bindingComponent, root, 1);
        // 7 slots, one more than the highest index, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.playButton = (com.calvimex.arabic.uiviews.ImageButtonWithObject) bindings[6];
        this.centerView = (View) bindings[5];
        this.favoriteButton = (com.calvimex.arabic.uiviews.ImageButtonWithObject) bindings[4];
        this.favoriteButton.setTag(null);
        this.thumbnailImage = (android.widget.ImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.channelTitleText = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[3];
        this.channelTitleText.setTag(null);
        this.titleText = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns 0x8 alone, since both masks in executeBindings include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x2, which both 0xb and 0xa include. A new item therefore re-registers the heart
     * observer and reloads the thumbnail and texts.
     */
    public void setItem(com.calvimex.arabic.dto.youtubedto.YoutubeItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Accepts only id 6 and returns false for any other. A non-null value of the wrong type throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setItem((com.calvimex.arabic.dto.youtubedto.YoutubeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Observable field changes; returns true when a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsFavorite((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsFavorite(android.databinding.ObservableBoolean IsFavorite, int fieldId) {
        // ObservableBoolean.set() reports fieldId 0. That marks bit 0x1, which only the heart mask
        // 0xb includes.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // Applies the dirty bindings to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        YoutubeItem item = this.item;
        android.databinding.ObservableBoolean isFavorite = null;
        java.lang.String channelTitle = null;
        java.lang.String mediumUrl = null;
        Drawable favoriteDrawable = null;

        // 0xb is the full rebind (0x8), item set (0x2) and isFavorite changed (0x1).
        if ((dirtyFlags & 0xbL) != 0) {
                if (item != null) {
                    // read item.isFavorite
                    isFavorite = item.isFavorite;
                }
                // Re-points local field 0 at the current item's isFavorite. A null item or
                // observable drops the listener.
                updateRegistration(0, isFavorite);

                // Stays false when the item or its observable is null, so the unselected heart is
                // shown.
                boolean favorite = false;
                if (isFavorite != null) {
                    // read item.isFavorite.get()
                    favorite = isFavorite.get();
                }

            if((dirtyFlags & 0xbL) != 0) {
                if(favorite) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read item.isFavorite.get() ? @drawable/ic_heart : @drawable/ic_heart_unselected
                if (favorite) {
                    favoriteDrawable = getDrawableFromResource(favoriteButton, R.drawable.ic_heart);
                } else {
                    favoriteDrawable = getDrawableFromResource(favoriteButton, R.drawable.ic_heart_unselected);
                }

            // 0xa leaves out bit 0x1. Example: toggling isFavorite sets only 0x1, so the heart is
            // redrawn while the thumbnail is not reloaded and the texts are not rewritten.
            if ((dirtyFlags & 0xaL) != 0) {
                    YoutubeSnippetDto snippet = null;
                    if (item != null) {
                        // read item.snippet
                        snippet = item.snippet;
                    }

                    YoutubeThumbs thumbnails = null;
                    // Each link of item, snippet, thumbnails, medium is null-checked. A null
                    // snippet leaves all three values null. A null thumbnails or medium still
                    // keeps the title and channel title.
                    if (snippet != null) {
                        // read item.snippet.title
                        title = snippet.title;
                        // read item.snippet.thumbnails
                        thumbnails = snippet.thumbnails;
                        // read item.snippet.channelTitle
                        channelTitle = snippet.channelTitle;
                    }

                    YoutubeThumbInfo medium = null;
                    if (thumbnails != null) {
                        // read item.snippet.thumbnails.medium
                        medium = thumbnails.medium;
                    }

                    // Only a complete chain down to medium gives a URL. Otherwise loadImage
                    // receives null.
                    if (medium != null) {
                        // read item.snippet.thumbnails.medium.url
                        mediumUrl = medium.url;
                    }
            }
        }

        // Uses the same 0xb mask that computed favoriteDrawable, so the drawable is never written
        // while still unset.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favoriteButton, favoriteDrawable);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.calvimex.arabic.utils.ImageBindingAdapter.loadImage(this.thumbnailImage, mediumUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.channelTitleText, channelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
    /**
     * Throws unless root's tag equals the layout tag string. A null tag fails the check and the
     * message ends in "null".
     */
    public static ItemYoutubeSongsBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_youtube_songs_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemYoutubeSongsBinding(bindingComponent, root);
    }
}
