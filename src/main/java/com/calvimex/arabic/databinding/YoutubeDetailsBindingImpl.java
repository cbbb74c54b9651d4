/*
 * Binds the YouTube detail screen and pushes the current YoutubeItem into both included bindings,
 * the header and the content. The public constructor maps six slots and hands them to the private
 * one, which fills the base class fields and invalidates everything. setItem stores the item, sets
 * a flag and requests a rebind. executeBindings then passes the item to both children when the
 * item changed or everything was invalidated, and always runs the children's pending bindings. In
 * mDirtyFlags, bit 1 marks a content change, bit 2 a header change, bit 4 a new item and bit 8 a
 * full invalidation.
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

public class YoutubeDetailsBindingImpl extends YoutubeDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final AppBarLayout appBar;

    static {
        // Six slots: coordinator 0, app bar 1, header include 2, content include 3, toolbar 4,
        // text 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The content include sits directly in the coordinator (index 0) and its binding lands at
        // index 3.
        sIncludes.setIncludes(0, new String[]{"content_movies_details"}, new int[]{3}, new int[]{R.layout.content_movies_details});
        // The header include sits inside the app bar (index 1) and its binding lands at index 2.
        sIncludes.setIncludes(1, new String[]{"movies_details_header"}, new int[]{2}, new int[]{R.layout.movies_details_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tvText, 5);
    }

    public YoutubeDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has to be built before any superclass call, since the superclass constructor
        // needs its elements, so it is computed here and passed on to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private YoutubeDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed field slots: content at 0 and header at 1, matching onFieldChange.
        super(bindingComponent, root, 2, (ContentMoviesDetailsBinding) bindings[3],
                (MoviesDetailsHeaderBinding) bindings[2], (CoordinatorLayout) bindings[0],
                (Toolbar) bindings[4], (TextView) bindings[5]);
        // The coordinator and app bar have their layout tag strings cleared; setRootTag then
        // attaches this binding to the root.
        this.coordinator.setTag(null);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone marks a full invalidation; earlier bits, including a pending item bit 4,
            // are dropped because bit 8 also makes the pass push the item.
            this.mDirtyFlags = 8L;
        }
        // Both children are invalidated as well, so their views refresh on the next pass.
        this.moviesDetailsHeader.invalidateAll();
        this.contentMoviesDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding has dirty bits; otherwise true only if the header or the content
        // still has pending bindings.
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
            // Bit 4 makes the next pass pass the item down; e.g. flags 0 become 4, and 4 & 12 is
            // nonzero.
            this.mDirtyFlags |= 4L;
        }
        // Observers of variable id 4 are told first, then a rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldDataBinding;
        switch (localFieldId) {
            case 0:
                // Slot 0 is the content binding and slot 1 the header; any other slot reports no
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
            // Flags are taken and cleared under the lock, so a change during the pass triggers
            // another one.
            this.mDirtyFlags = 0;
        }
        // The item is read once so both children receive the same reference even if setItem runs
        // meanwhile.
        YoutubeItem item = this.item;
        // item changed (4) or everything invalidated (8)
        if ((localDirtyFlags & 12L) != 0) {
            // Example: flags 2, a header change only, give 2 & 12 = 0, so the item is not passed
            // again, but both children still run below.
            this.contentMoviesDetails.setItem(item);
            this.moviesDetailsHeader.setItem(item);
        }
        // Children always run, even when the item was not passed, so their own pending changes are
        // applied.
        executeBindingsOn(this.moviesDetailsHeader);
        executeBindingsOn(this.contentMoviesDetails);
    }

}
