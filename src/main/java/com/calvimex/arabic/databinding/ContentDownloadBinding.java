/*
 * Binds a layout whose coordinator root only includes content_download, which BaseContentBinding
 * holds as content. There are no variables or expressions of its own. Dirty bits only track
 * whether a pass is pending, and each pass simply applies the included binding.
 */
package com.calvimex.arabic.databinding;

import android.view.View;

public class ContentDownloadBinding extends BaseContentBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root coordinator at 0 and the content_download include at 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"content_download"}, new int[] {1}, new int[] {com.calvimex.arabic.R.layout.content_download});
        // Null because the layout has no id-only views to collect.
        sViewsWithIds = null;
    }
    // views
    private final android.support.design.widget.CoordinatorLayout coordinator;

    public ContentDownloadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings must run before the super constructor, since the include it returns is
        // passed up to BaseContentBinding. Chaining through this(...) lets that happen.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContentDownloadBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included content, handled as id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.calvimex.arabic.databinding.CategoryItemBinding) bindings[1]
            );
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        // invalidate all to trigger the bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 only marks a pending full pass. With no views of its own to write, no mask
                // is ever tested against it.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well keeps hasPendingBindings true until content is also
        // bound.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((CategoryItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(CategoryItemBinding Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A change from the included content sets 0x1, so a pass is scheduled that
                    // reaches executeBindingsOn.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears pending bits but writes no views of its own. It only hands the included content to executeBindingsOn.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(content);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
