/*
 * Binds content_movies_details to one YoutubeItem. The constructor maps the root, the favorite
 * button, the list and its fast scroller, and setItem stores the item and schedules a rebind. On a
 * rebind, executeBindings reads item.isFavorite and registers it as the single observed field, so
 * later flips come back through onFieldChange. It then sets the button to a filled or an empty
 * heart. The list and the fast scroller are only exposed as fields; nothing here binds them.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.calvimex.arabic.R;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.uiviews.RecyclerViewFastScroller;

/**
 * Binding for content_movies_details: the favorite button, bound to item.isFavorite, and the list
 * of related videos with its fast scroller. Bits: 0x1 isFavorite changed, 0x2 item set, 0x4 full
 * rebind.
 */
public class ContentMoviesDetailsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnFavorite, 1);
        sViewsWithIds.put(R.id.rcvCategories, 2);
        sViewsWithIds.put(R.id.fastscroller, 3);
    }
    // views
    public final LinearLayout detailsLayout;
    public final ImageButton btnFavorite;
    public final RecyclerView recyclerView;
    public final RecyclerViewFastScroller fastScroller;
    // variables
    private YoutubeItem item;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ContentMoviesDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, filled by updateRegistration(0, ...) with the item's isFavorite.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.detailsLayout = (LinearLayout) bindings[0];
        this.detailsLayout.setTag(null);
        this.btnFavorite = (ImageButton) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.fastScroller = (RecyclerViewFastScroller) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the same id that setItem passes to notifyPropertyChanged. Any other id
        // returns false and leaves the item as it was.
        if (4 == variableId) {
            setItem((YoutubeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(YoutubeItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The view is not updated here; the update happens when the requested rebind runs
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsFavorite((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsFavorite(ObservableBoolean IsFavorite, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change of the boolean's value. Setting 0x1 and returning true
            // makes the library schedule a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // rebind sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        YoutubeItem item = this.item;
        ObservableBoolean isFavorite = null;
        Drawable favoriteDrawable = null;

        // Any of the three bits redoes the whole button. For example, setItem alone (0x2) still
        // matches the 0x7 mask.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                // read item.isFavorite
                isFavorite = item.isFavorite;
            }
            // Called even when isFavorite is null, which drops the observer on the previous item's
            // field, so flips of an old item no longer reach this binding.
            updateRegistration(0, isFavorite);
            // A null item or a null isFavorite leaves this false, so the button shows
            // ic_heart_unselected; only a true value shows ic_heart.
            boolean favorite = false;
            if (isFavorite != null) {
                // read item.isFavorite.get()
                favorite = isFavorite.get();
            }
            // read item.isFavorite.get() ? @drawable/ic_heart : @drawable/ic_heart_unselected
            favoriteDrawable = favorite ? getDrawableFromResource(btnFavorite, R.drawable.ic_heart) : getDrawableFromResource(btnFavorite, R.drawable.ic_heart_unselected);
            ImageViewBindingAdapter.setImageDrawable(this.btnFavorite, favoriteDrawable);
        }
    }

    public static ContentMoviesDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/content_movies_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentMoviesDetailsBinding(bindingComponent, view);
    }
}
