/*
 * Binds the add-to-favourites content layout, a LinearLayout root holding a title text, a category
 * RecyclerView and a fast scroller that uses an indexer. The binding has no includes, no observed
 * fields and no variables. Its single dirty bit only records that a full invalidation happened,
 * and a bind pass just clears that bit.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvimex.arabic.R;
import com.calvimex.arabic.uiviews.RecyclerViewFastScrollerWithIndexer;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

public class AddtofavContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerViewFastScrollerWithIndexer fastScroller;
    public final RecyclerView categoriesRecycler;
    public final TextViewHelvatica title;
    private long mDirtyFlags = -1L;
    private final LinearLayout root;

    static {
        // No included layouts, so the root and the three id-mapped views fill all four slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Map from view id to array slot: title at 1, recycler at 2, fast scroller at 3; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rcvCategories, 2);
        sViewsWithIds.put(R.id.fastscroller, 3);
    }

    public AddtofavContentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed field slots, matching onFieldChange, which reports no change for any
        // input.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fastScroller = (RecyclerViewFastScrollerWithIndexer) bindings[3];
        this.root = (LinearLayout) bindings[0];
        // Clears the root's layout tag string; setRootTag then stores this binding on the root.
        this.root.setTag(null);
        this.categoriesRecycler = (RecyclerView) bindings[2];
        this.title = (TextViewHelvatica) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static AddtofavContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted; anything else throws with the tag
        // shown.
        if ("layout/addtofav_content_0".equals(view.getTag())) {
            return new AddtofavContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True exactly when invalidateAll has run and no pass has cleared the bit since.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No layout variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.mDirtyFlags;
            // Nothing is bound to the views, so a pass consists only of clearing the flag under
            // the lock.
            this.mDirtyFlags = 0;
        }
    }

}
