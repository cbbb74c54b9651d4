/*
 * Binds a fragment layout whose root CoordinatorLayout includes the content_download layout. The
 * included binding is passed up to BaseContentBinding, which holds it as content, and every
 * refresh is forwarded to it. mDirtyFlags is set under synchronized(this) by invalidateAll and by
 * change callbacks, is cleared by executeBindings, and decides whether hasPendingBindings reports
 * work.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ContentDownloadFragmentBinding extends com.calvimex.arabic.databinding.BaseContentBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are two slots: [0] the root and [1] the included layout, with no extra ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"content_download"},new int[] {1}, new int[] {com.calvimex.arabic.R.layout.content_download});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.support.design.widget.CoordinatorLayout rootLayout;

    /**
     * The superclass constructor needs the included binding, and a call to it must come first. So
     * this constructor maps the views first and passes the array to the private constructor.
     */
    public ContentDownloadFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContentDownloadFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to CategoryItemBinding and becomes the superclass's content field.
        super(bindingComponent, root, 1
            , (com.calvimex.arabic.databinding.CategoryItemBinding) bindings[1]
        );
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-refresh bit, and it replaces the initial all-ones value.
                mDirtyFlags = 0x2L;
        }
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
                return onChangeContent((com.calvimex.arabic.databinding.CategoryItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks flag 0x1; any other field id returns false.
     */
    private boolean onChangeContent(com.calvimex.arabic.databinding.CategoryItemBinding Content, int fieldId) {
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
            // Bits set by changes that arrive during the child's binding survive, because the
            // reset happens before that work starts.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.content);
    }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
