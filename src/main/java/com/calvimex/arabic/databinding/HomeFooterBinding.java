/*
 * Holds references to the four buttons and root of the home footer layout without binding any
 * data. There are no variables or observed values, so a rebind only clears the pending flag.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calvimex.arabic.R;

public class HomeFooterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnAddToFav;
    public final Button btnBrowseAll;
    public final Button btnBrowseAllXx;
    public final Button btnSecondary;

    private long mDirtyFlags;

    private final LinearLayout layoutRoot;

    public HomeFooterBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;

        // Index 0 is the tagged root, and indices 1 to 4 are the buttons found through the id
        // table in the static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.btnAddToFav = (Button) bindings[2];
        this.btnSecondary = (Button) bindings[1];
        this.btnBrowseAll = (Button) bindings[4];
        this.btnBrowseAllXx = (Button) bindings[3];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Only the root carries a binding tag to clear; the buttons are found by id.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. hasPendingBindings reports true until executeBindings clears
            // it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flag is the entire rebind, because no view here depends on data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static HomeFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout throws rather than being wrapped.
        if ("layout/home_footer_0".equals(view.getTag())) {
            return new HomeFooterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibasdlfkj, 1);
        sViewsWithIds.put(R.id.btn_AddToFav, 2);
        sViewsWithIds.put(R.id.ibtnBrowseAllXX, 3);
        sViewsWithIds.put(R.id.ibtnBrowseAll, 4);
    }

}
