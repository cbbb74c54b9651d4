/*
 * Binds the activity_fun layout, a CoordinatorLayout root holding one included content_fun layout,
 * with no bindable variables of its own. The constructor maps the view tree into a two-slot array
 * using the static include table, keeps the included binding and the root, and then marks
 * everything dirty. invalidateAll, hasPendingBindings and executeBindings each handle the local
 * dirtyFlags first and then defer to the included contentFun binding, so the two stay in step.
 */
package com.calvimex.arabic.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.calvimex.arabic.R;

public class ActivityFunBinding extends ViewDataBinding {

    /**
     * Two slots: index 0 for the root and index 1 for the included content_fun binding, which the
     * static block registers.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(2);
    private static final SparseIntArray viewsWithIds;


    public final ContentFunBinding contentFun;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x2.
     * Bit 0x1 marks a change reported by contentFun.
     */
    private long dirtyFlags = -1;

    public ActivityFunBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields, matching the single case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.contentFun = (ContentFunBinding) bindings[1];
        setContainedBinding(contentFun);

        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        // Invalidating this binding also invalidates the include, so both rebuild on the next
        // pass.
        contentFun.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentFun.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    /**
     * This layout has no variables, so every id is rejected and nothing is stored.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentFun((ContentFunBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentFun(ContentFunBinding ContentFun, int fieldId) {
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
        // Nothing in this layout is set directly, so a rebind only refreshes the included
        // content_fun views.
        executeBindingsOn(contentFun);

    }

    static {
        includes.setIncludes(0, new String[]{"content_fun"},
                new int[]{1},
                new int[]{R.layout.content_fun});
        viewsWithIds = null;
    }
    private final CoordinatorLayout rootLayout;

    public static ActivityFunBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly this layout string is accepted. Any other tag, null
        // included, throws before the constructor runs.
        if (!"layout/activity_fun_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new ActivityFunBinding(bindingComponent, view);
    }
}
