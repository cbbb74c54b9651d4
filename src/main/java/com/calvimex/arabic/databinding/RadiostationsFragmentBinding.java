/*
 * Exposes the four views of the radiostations_fragment layout as typed fields: a RelativeLayout
 * root holding a favourites RecyclerView, its fast scroller and a no-favourites text. No variables
 * or observed fields exist, so a rebind only clears the single dirty bit.
 */
package com.calvimex.arabic.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.calvimex.arabic.R;
import com.calvimex.arabic.uiviews.RecyclerViewFastScroller;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

public class RadiostationsFragmentBinding extends ViewDataBinding {

    /**
     * No include tags in this layout, so mapBindings gets a null include table.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final RecyclerViewFastScroller fastScroller;

    private final RelativeLayout rootLayout;
    public final RecyclerView favoritesList;
    public final TextViewHelvatica noFavText;

    private long dirtyFlags = -1;

    public RadiostationsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root 0 plus the three id mappings from the static block.
        final Object[] bindings =
                mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.fastScroller = (RecyclerViewFastScroller) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root is matched by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        this.favoritesList = (RecyclerView) bindings[1];
        this.noFavText = (TextViewHelvatica) bindings[3];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks the binding stale, and executeBindings resets it to zero.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout has no variables, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no view properties to set, a rebind only zeroes the flags.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    static {
        viewsWithIds.put(R.id.rcv_FavoriteRadioStations, 1);
        viewsWithIds.put(R.id.fastscroller, 2);
        viewsWithIds.put(R.id.tvNoFav, 3);
    }

    public static RadiostationsFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout string is accepted. Any other tag throws.
        if (!"layout/radiostations_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new RadiostationsFragmentBinding(bindingComponent, view);
    }
}
