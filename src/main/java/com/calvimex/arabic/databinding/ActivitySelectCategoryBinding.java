/*
 * Binds the select-category screen: a coordinator root that holds one included content_select
 * layout and a toolbar. The constructor resolves the views through mapBindings, links the included
 * binding as a child and marks everything dirty. After that, invalidateAll, hasPendingBindings and
 * executeBindings each forward to that child as well as handling this binding's own state.
 * mDirtyFlags uses bit 1 for a change reported by the child and bit 2 for a full invalidation. No
 * layout variables exist, so a bind pass only runs the child's bindings.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.calvimex.arabic.R;

public class ActivitySelectCategoryBinding extends ViewDataBinding {

    /**
     * The view at mapBindings index 0 (the root) contains the content_select layout, which is
     * placed at index 1 of the three-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ContentSelectBinding contentSelect;
    public final Toolbar toolbar;
    /**
     * Starts with every bit set and is replaced by 2 when the constructor calls invalidateAll; it
     * is read and written only under this object's lock.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout coordinator;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"content_select"}, new int[]{1}, new int[]{R.layout.content_select});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public ActivitySelectCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed field slot, used by the included binding, which is why
        // onFieldChange only answers localFieldId 0.
        super(bindingComponent, root, 1);
        // Resulting array: index 0 is the coordinator root, index 1 is the included binding and
        // index 2 is the toolbar found through its id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentSelect = (ContentSelectBinding) bindings[1];
        setContainedBinding(this.contentSelect);
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Clears the layout tag string on the root; setRootTag below then attaches this binding to
        // the root view.
        this.coordinator.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivitySelectCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker; any other tag, null included,
        // falls through to the exception, which carries the tag in its message.
        if ("layout/activity_select_category_0".equals(view.getTag())) {
            return new ActivitySelectCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The child is invalidated too, so a full refresh reaches the included layout and not just
        // this binding's flags.
        this.contentSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own dirty bits answer first; only when they are all clear does the
        // child's state decide, so flags 0 with a clean child gives false.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return pending;
            }
        }
        if (!this.contentSelect.hasPendingBindings()) {
            pending = false;
        }
        return pending;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldDataBinding;
        switch (localFieldId) {
            case 0:
                localFieldDataBinding = onChangeContentSelect((ContentSelectBinding) object, fieldId);
                break;
            default:
                localFieldDataBinding = false;
                break;
        }
        return localFieldDataBinding;
    }

    private boolean onChangeContentSelect(ContentSelectBinding contentSelect, int fieldId) {
        boolean localFieldDataBinding;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // A child change with fieldId 0 adds bit 1 and leaves bit 2 as it was; any
                    // other fieldId falls to the default and reports no change.
                    this.mDirtyFlags |= 1L;
                    localFieldDataBinding = true;
                    break;
                }
            default:
                localFieldDataBinding = false;
                break;
        }
        return localFieldDataBinding;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.mDirtyFlags;
            // Flags are cleared under the lock before any work, so a change that arrives during
            // the pass sets bits again and triggers another pass.
            this.mDirtyFlags = 0;
        }
        // The only work in a pass is running the included binding's own pending bindings.
        executeBindingsOn(this.contentSelect);
    }

}
