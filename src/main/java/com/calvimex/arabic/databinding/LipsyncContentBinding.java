/*
 * Wraps a root that holds a view pager and an included player layout, exposing both as fields. The
 * player is a nested PersistentPlayerBinding that is linked as a contained binding. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to it. This layout declares no
 * variables of its own.
 */
package com.calvimex.arabic.databinding;

import android.view.View;

import com.calvimex.arabic.R;

public class LipsyncContentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 0, the root, and becomes slot 1, inflated from
        // include_presistant_player. The 3 matches the slot count passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_presistant_player"}, new int[]{1}, new int[]{R.layout.include_presistant_player});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vpFlashCards, 2);
    }
    // views
    public final com.calvimex.arabic.databinding.PersistentPlayerBinding includedLayout;
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * Bit 0x1 is set when the included layout reports a change, and 0x2 marks a full rebind set by
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    private final android.widget.RelativeLayout mboundView0;

    public LipsyncContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 matches local field id 0, which onFieldChange treats as the included layout.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.includedLayout = (com.calvimex.arabic.databinding.PersistentPlayerBinding) bindings[1];
        // Makes this binding the player's container, so the player's rebind requests go through
        // this binding and are run by executeBindingsOn.
        setContainedBinding(this.includedLayout);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty, including the included player, and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the player, so a full rebind here rewrites the player's views too.
        includedLayout.invalidateAll();
        requestRebind();
    }

    // Whether this layout or the included player still has dirty bindings.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the player counts as pending here, because this binding is what runs it.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variable ids are accepted. Every call returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    // Observable field changes; returns true when a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((com.calvimex.arabic.databinding.PersistentPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(PersistentPlayerBinding IncludedLayout, int fieldId) {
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

    // Clears the dirty flags and runs the included player's bindings.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the player's pending bindings within this pass. This layout has no bound views of
        // its own to write.
        executeBindingsOn(this.includedLayout);
    }
    public static LipsyncContentBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/lipsync_content_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new LipsyncContentBinding(bindingComponent, root);
    }
}
