/*
 * Binds the categories activity layout by mapping the root CoordinatorLayout, the toolbar and an
 * included content_categories layout into fields. The layout declares no variables of its own, so
 * all binding work goes to the included ContentCategoriesBinding. A single flag word, guarded by
 * synchronized(this), tracks pending work: invalidateAll and change callbacks set its bits,
 * hasPendingBindings reads them together with the child's state, and executeBindings clears them
 * before running the child.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityCategoriesBinding extends android.databinding.ViewDataBinding  {

    /**
     * Slot 1 of the 3-slot binding array is filled by inflating content_categories inside the root
     * (slot 0), and the toolbar id is placed in slot 2.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"content_categories"},new int[] {1}, new int[] {com.calvimex.arabic.R.layout.content_categories});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvimex.arabic.R.id.toolbar, 2);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2L, the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    // views
    public final com.calvimex.arabic.databinding.ContentCategoriesBinding contentCategories;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.v7.widget.Toolbar toolbar;

    public ActivityCategoriesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The indices follow the static tables: [0] root layout, [1] included binding, [2]
        // toolbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentCategories = (com.calvimex.arabic.databinding.ContentCategoriesBinding) bindings[1];
        setContainedBinding(this.contentCategories);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh reaches the views it owns.
        contentCategories.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentCategories.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * With no variables declared, every id is rejected by returning false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentCategories((com.calvimex.arabic.databinding.ContentCategoriesBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole included binding changing, marks flag 0x1 and returns true; any
     * other id reports that nothing here changed.
     */
    private boolean onChangeContentCategories(com.calvimex.arabic.databinding.ContentCategoriesBinding ContentCategories, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen inside the lock, so bits set by changes that arrive
            // mid-binding are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.contentCategories);
    }
    /* flag mapping
        flag 0 (0x1L): contentCategories
        flag 1 (0x2L): null
    flag mapping end*/

    public static ActivityCategoriesBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Views whose tag is not this layout's marker are rejected, and the exception message
        // shows the actual tag.
        if (!"layout/activity_categories_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCategoriesBinding(bindingComponent, view);
    }
}
