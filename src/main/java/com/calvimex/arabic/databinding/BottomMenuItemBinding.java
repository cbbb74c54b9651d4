/*
 * Gives typed access to the bottom-menu item's image: the constructor pulls the root
 * RelativeLayout from slot 0 and the ImageView, found by id, from slot 1. No variables or
 * observables exist, so executeBindings only clears the dirty flags.
 */
package com.calvimex.arabic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.calvimex.arabic.R;

public class BottomMenuItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViews, 1);
    }

    public final ImageView imageView;
    private final RelativeLayout container;

    public BottomMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing is ever registered, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variable ids exist here, so every value is ignored and false returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The only flag, 0x1, marks full invalidation and no view depends on it, so a pass
            // just clears it and hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public static BottomMenuItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag equals this layout's tag string.
        if (!"layout/item_bottom_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomMenuItemBinding(bindingComponent, view);
    }

}
