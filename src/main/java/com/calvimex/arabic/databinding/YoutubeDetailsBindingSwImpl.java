/*
 * Binds the YouTube detail screen with the same slot layout, flags and flow as
 * YoutubeDetailsBindingImpl, and pushes the current YoutubeItem into the header and content
 * bindings. The public constructor maps six slots and the private one fills the base class fields
 * and invalidates everything. setItem stores the item, sets bit 4 and requests a rebind.
 * executeBindings passes the item to both children when bit 4 or the full-invalidation bit 8 is
 * set, then runs the children's pending bindings. Bits 1 and 2 record changes reported by the
 * content and header bindings.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;

public class YoutubeDetailsBindingSwImpl extends YoutubeDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final AppBarLayout appBar;

    static {
        // Six slots: coordinator 0, app bar 1, header include 2, content include 3, toolbar 4,
        // text 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The header include sits inside the app bar (index 1) and lands at index 2; the content
        // include sits in the coordinator (index 0) and lands at index 3.
        sIncludes.setIncludes(1, new String[]{"movies_details_header"}, new int[]{2}, new int[]{R.layout.movies_details_header});
        sIncludes.setIncludes(0, new String[]{"content_movies_details"}, new int[]{3}, new int[]{R.layout.content_movies_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tvText, 5);
    }

    public YoutubeDetailsBindingSwImpl(DataBindingComponent bindingComponent, View root) {
        // The mapped array is built before the superclass call, because that call needs its
        // elements, and is passed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private YoutubeDetailsBindingSwImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed field slots: content at 0, header at 1; the casts rely on the slot order
        // set in the static block.
        super(bindingComponent, root, 2, (ContentMoviesDetailsBinding) bindings[3],
                (MoviesDetailsHeaderBinding) bindings[2], (CoordinatorLayout) bindings[0],
                (Toolbar) bindings[4], (TextView) bindings[5]);
        // Layout tag strings on the coordinator and app bar are cleared before setRootTag attaches
        // this binding to the root.
        this.coordinator.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 replaces every earlier bit; a pending item is still passed because 8 & 12 is
            // nonzero.
            this.mDirtyFlags = 8L;
        }
        // Both children are invalidated as well, so their views refresh on the next pass.
        this.moviesDetailsHeader.invalidateAll();
        this.contentMoviesDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits, or else if either child does; false only when
        // all three are clean.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return pending;
            }
        }
        if (!this.moviesDetailsHeader.hasPendingBindings() && !this.contentMoviesDetails.hasPendingBindings()) {
            pending = false;
        }
        return pending;
    }

    @Override
    public void setItem(YoutubeItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 4 marks a new item; e.g. flags 2 become 6, and 6 & 12 = 4, so the next pass
            // passes it down.
            this.mDirtyFlags |= 4L;
        }
        // Observers of variable id 4 are notified before the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldDataBinding;
        switch (localFieldId) {
            case 0:
                // Slot 0 is the content binding and slot 1 the header; other slots report no
                // change.
                localFieldDataBinding = onChangeContentMoviesDetails((ContentMoviesDetailsBinding) object, fieldId);
                break;
            case 1:
                localFieldDataBinding = onChangeMoviesDetailsHeader((MoviesDetailsHeaderBinding) object, fieldId);
                break;
            default:
                localFieldDataBinding = false;
                break;
        }
        return localFieldDataBinding;
    }

    private boolean onChangeContentMoviesDetails(ContentMoviesDetailsBinding contentMoviesDetails, int fieldId) {
        boolean localFieldDataBinding;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // A content change (fieldId 0) sets bit 1; other field ids are ignored.
                    this.mDirtyFlags |= 1L;
                    localFieldDataBinding = true;
                    break;
                }
            default:
                localFieldDataBinding = false;
                break;
        }
        return localFieldDataBinding;
    }

    private boolean onChangeMoviesDetailsHeader(MoviesDetailsHeaderBinding moviesDetailsHeader, int fieldId) {
        boolean localFieldDataBinding;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // A header change (fieldId 0) sets bit 2; other field ids are ignored.
                    this.mDirtyFlags |= 2L;
                    localFieldDataBinding = true;
                    break;
                }
            default:
                localFieldDataBinding = false;
                break;
        }
        return localFieldDataBinding;
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            // Flags are reset under the lock first, so a change arriving mid-pass sets bits again
            // and causes another pass.
            this.mDirtyFlags = 0;
        }
        // Read once, so both children get the same reference even if setItem runs concurrently.
        YoutubeItem item = this.item;
        // item changed (4) or everything invalidated (8)
        if ((localDirtyFlags & 12L) != 0) {
            // Example: flags 1, a content change only, give 1 & 12 = 0, so the item is not passed
            // again and the children just run their own pending work.
            this.contentMoviesDetails.setItem(item);
            this.moviesDetailsHeader.setItem(item);
        }
        // The children run on every pass, whether or not the item was passed, so their own changes
        // still reach the views.
        executeBindingsOn(this.moviesDetailsHeader);
        executeBindingsOn(this.contentMoviesDetails);
    }

}
