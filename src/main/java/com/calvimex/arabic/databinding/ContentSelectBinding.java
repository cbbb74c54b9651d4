/*
 * Binds content_select, whose only mapped view is the root RelativeLayout. There are no variables
 * or observed fields, so a rebind just clears the dirty flag.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding for content_select. Only the root view is bound.
 */
public class ContentSelectBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;

    /**
     * Set to 0x1 by the constructor's invalidateAll and reset to 0 by executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ContentSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot for the root, since sViewsWithIds maps no ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests a first rebind; hasPendingBindings stays true until executeBindings clears the
        // flag.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Builds a binding only for a view tagged as this layout. Any other tag, or none, throws a
     * RuntimeException naming the tag it found.
     */
    public static ContentSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/content_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentSelectBinding(bindingComponent, view);
    }

    static {
        // Null, because the layout has no views to look up by id.
        sViewsWithIds = null;
    }
}
