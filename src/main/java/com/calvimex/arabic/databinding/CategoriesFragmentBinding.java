/*
 * Binds the categories fragment layout: a LinearLayout root with one grid view that supports a
 * header and footer, found by id. There are no includes, observed fields or variables. One dirty
 * bit marks a full invalidation, and executeBindings only clears it.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvimex.arabic.R;
import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class CategoriesFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final GridViewWithHeaderAndFooter gridCategories;
    private long mDirtyFlags = -1L;
    private final LinearLayout root;

    static {
        // No includes, so the two slots are just the root and the grid.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The grid's id maps to slot 1; slot 0 is always the root.
        sViewsWithIds.put(R.id.gv_Categories, 1);
    }

    public CategoriesFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.gridCategories = (GridViewWithHeaderAndFooter) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // The root's layout tag string is cleared before setRootTag attaches this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CategoriesFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is bound; otherwise the exception shows the tag
        // found.
        if ("layout/categories_fragment_0".equals(view.getTag())) {
            return new CategoriesFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is this binding's only flag.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending exactly while bit 1 is set.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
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
            // A pass binds no view data and only resets the flag.
            this.mDirtyFlags = 0;
        }
    }

}
