/*
 * Binds content_splash. The constructor maps the root RelativeLayout and the progress bar found by
 * id, then requests a first rebind. There are no variables or observed fields, so executeBindings
 * updates no view and only clears the dirty flag.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Binding for content_splash. The progress bar is found by id.
 */
public class ContentSplashBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Exposed so that callers can reach the progress bar directly; no binding expression touches
     * it.
     */
    public final ProgressBar progressBar;
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ContentSplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the progress bar at 1, as mapped in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        setRootTag(root);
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
        // True from construction until the first executeBindings, since invalidateAll sets 0x1 and
        // nothing else sets bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Refuses every variable id, as the layout declares none.
     */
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

    public static ContentSplashBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/content_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentSplashBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array receives the view with id progressBar.
        sViewsWithIds.put(com.calvimex.arabic.R.id.progressBar, 1);
    }
}
