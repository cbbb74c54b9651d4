/*
 * Binds the splash screen: a RelativeLayout root that holds a single included content_splash
 * layout and no other views looked up by id. The constructor maps both slots, links the included
 * binding as a child and invalidates everything. invalidateAll, hasPendingBindings and
 * executeBindings forward to that child. In mDirtyFlags, bit 1 marks a change from the child and
 * bit 2 marks a full invalidation.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.calvimex.arabic.R;

public class ActivitySplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ContentSplashBinding contentSplash;
    private long mDirtyFlags = -1L;
    private final RelativeLayout root;

    static {
        // Two slots: the root at index 0, which contains the content_splash include placed at
        // index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"content_splash"}, new int[]{1}, new int[]{R.layout.content_splash});
        // Null because no view besides the root and the include needs to be found by id.
        sViewsWithIds = null;
    }

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field slot, filled by the included binding, which is what onFieldChange
        // answers for localFieldId 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.contentSplash = (ContentSplashBinding) bindings[1];
        setContainedBinding(this.contentSplash);
        this.root = (RelativeLayout) bindings[0];
        // Removes the layout tag string from the root before setRootTag attaches this binding to
        // it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, including null, leads to the exception with the
        // tag in its message.
        if ("layout/activity_splash_0".equals(view.getTag())) {
            return new ActivitySplashBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Passing the invalidation down makes the included layout rebind as well.
        this.contentSplash.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at once if this binding has dirty bits; otherwise the child's pending state
        // is the answer.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return pending;
            }
        }
        if (!this.contentSplash.hasPendingBindings()) {
            pending = false;
        }
        return pending;
    }

    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldDataBinding;
        switch (localFieldId) {
            case 0:
                localFieldDataBinding = onChangeContentSplash((ContentSplashBinding) object, fieldId);
                break;
            default:
                localFieldDataBinding = false;
                break;
        }
        return localFieldDataBinding;
    }

    private boolean onChangeContentSplash(ContentSplashBinding contentSplash, int fieldId) {
        boolean localFieldDataBinding;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // fieldId 0 from the child sets bit 1; other ids are ignored.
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
            // Flags are reset under the lock first, so changes made during the pass are kept for
            // the next one.
            this.mDirtyFlags = 0;
        }
        // Executes whatever the included splash binding has pending.
        executeBindingsOn(this.contentSplash);
    }

}
