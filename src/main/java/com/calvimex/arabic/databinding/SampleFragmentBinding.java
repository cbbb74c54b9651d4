/*
 * Binds sample_fragment, a CoordinatorLayout with a toolbar and an included sample_content
 * binding. It declares no variables and acts as a parent that keeps the included binding in step.
 * Invalidation and pending checks cascade to contentBinding, a change reported by the include sets
 * bit 0x1 here, and executeBindings clears this binding's flags and then rebinds the include.
 */
package com.calvimex.arabic.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.calvimex.arabic.R;

public class SampleFragmentBinding extends ViewDataBinding {

    /**
     * Three slots: root 0, included sample_content 1 and toolbar 2.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(3);
    private static final SparseIntArray viewsWithIds;


    public final SampleContentBinding contentBinding;

    public final Toolbar toolbar;

    /**
     * Bits: 0x1 include changed, 0x2 full invalidate. The initial -1 holds until the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    public SampleFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the include, handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.contentBinding = (SampleContentBinding) bindings[1];
        setContainedBinding(contentBinding);

        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        // Invalidating here also invalidates the include, so both rebuild on the next pass.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A stale include keeps this binding pending even when its own flags are clear.
        if (contentBinding.hasPendingBindings()) {
            return true;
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
            case 0 :
                return onChangeContentBinding((SampleContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(SampleContentBinding ContentBinding, int fieldId) {
        // Only field id 0 is acted on. Any other id returns false and leaves the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Refreshes the included content views in the same pass as this binding.
        executeBindingsOn(contentBinding);

    }

    static {
        // The include's parent is slot 0, the root, and its binding fills slot 1 from
        // R.layout.sample_content.
        includes.setIncludes(0, new String[]{"sample_content"},
                new int[]{1},
                new int[]{R.layout.sample_content});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 2);
    }
    private final CoordinatorLayout rootLayout;

    public static SampleFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout string is accepted. Any other tag throws.
        if (!"layout/sample_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new SampleFragmentBinding(bindingComponent, view);
    }
}
