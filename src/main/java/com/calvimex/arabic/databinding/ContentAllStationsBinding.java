/*
 * Binds the all-stations content layout: a LinearLayout root with a category RecyclerView, a fast
 * scroller and a RelativeLayout holding the included persistent player layout. The constructor
 * maps five slots, links the player binding as a child and invalidates everything. invalidateAll,
 * hasPendingBindings and executeBindings forward to that child. In mDirtyFlags, bit 1 marks a
 * change reported by the player binding and bit 2 marks a full invalidation. No variables exist,
 * so a bind pass only runs the player binding.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calvimex.arabic.R;
import com.calvimex.arabic.uiviews.RecyclerViewFastScroller;

public class ContentAllStationsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerViewFastScroller fastScroller;
    public final PersistentPlayerBinding persistentPlayer;
    public final RecyclerView categoriesRecycler;
    private long mDirtyFlags = -1L;
    private final LinearLayout root;
    private final RelativeLayout playerContainer;

    static {
        // Five slots: root 0, player container 1, player include 2, recycler 3, fast scroller 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the view at index 1, the player container, not the root, and its
        // binding goes to index 2.
        sIncludes.setIncludes(1, new String[]{"include_presistant_player"}, new int[]{2}, new int[]{R.layout.include_presistant_player});
        sViewsWithIds = new SparseIntArray();
        // The recycler and fast scroller are found by id and stored at slots 3 and 4.
        sViewsWithIds.put(R.id.rcvCategories, 3);
        sViewsWithIds.put(R.id.fastscroller, 4);
    }

    public ContentAllStationsBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field slot, held by the player binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fastScroller = (RecyclerViewFastScroller) bindings[4];
        this.root = (LinearLayout) bindings[0];
        // Both mapped layout containers have their tag strings cleared; setRootTag below attaches
        // this binding to the root.
        this.root.setTag(null);
        this.playerContainer = (RelativeLayout) bindings[1];
        this.playerContainer.setTag(null);
        this.persistentPlayer = (PersistentPlayerBinding) bindings[2];
        // Linking the player binding as a child makes it part of invalidation and pending checks.
        setContainedBinding(this.persistentPlayer);
        this.categoriesRecycler = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ContentAllStationsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, leads to the exception with that tag in the message.
        if ("layout/content_all_stations_0".equals(view.getTag())) {
            return new ContentAllStationsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 replaces all earlier bits; a full invalidation covers a pending child change.
            this.mDirtyFlags = 2;
        }
        // The player binding is invalidated as well so its views refresh.
        this.persistentPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding has dirty bits; otherwise the player binding's pending state
        // decides.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return pending;
            }
        }
        if (!this.persistentPlayer.hasPendingBindings()) {
            pending = false;
        }
        return pending;
    }

    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldDataBinding;
        switch (localFieldId) {
            case 0:
                // Slot 0 is the player binding; other slots report no change.
                localFieldDataBinding = onChangePersistentPlayer((PersistentPlayerBinding) object, fieldId);
                break;
            default:
                localFieldDataBinding = false;
                break;
        }
        return localFieldDataBinding;
    }

    private boolean onChangePersistentPlayer(PersistentPlayerBinding persistentPlayer, int fieldId) {
        boolean localFieldDataBinding;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // fieldId 0 from the player sets bit 1; any other fieldId is ignored.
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.mDirtyFlags;
            // Flags are taken and cleared under the lock, so a change during the pass triggers
            // another.
            this.mDirtyFlags = 0;
        }
        // The only work is the player binding's own pending bindings.
        executeBindingsOn(this.persistentPlayer);
    }

}
