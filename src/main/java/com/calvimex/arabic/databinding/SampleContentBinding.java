/*
 * Wraps the sample_content layout, whose only bound view is its RelativeLayout root. It has no
 * variables, includes or id mappings, so its work is limited to tracking one dirty bit.
 * SampleFragmentBinding includes it and forwards invalidation and rebinds to it.
 */
package com.calvimex.arabic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class SampleContentBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Null because the root is found by its tag and no other view is mapped.
     */
    private static final SparseIntArray viewsWithIds = null;


    private long dirtyFlags = -1;

    public SampleContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single bit in use. It stays set until executeBindings clears it.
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
        // A rebind has no view property to set, so it just resets the flags to zero.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    private final RelativeLayout rootLayout;

    public static SampleContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout string is accepted. Any other tag throws.
        if (!"layout/sample_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new SampleContentBinding(bindingComponent, view);
    }
}
