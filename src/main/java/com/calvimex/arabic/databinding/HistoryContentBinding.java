/*
 * Binds the history content layout: a RelativeLayout root holding a ViewPager and an included
 * persistent player layout. No variables are declared, so the only data-driven work is the
 * included PersistentPlayerBinding. A flag word guarded by synchronized(this) records pending
 * work: invalidateAll sets the full-refresh bit and also invalidates the player, and a change from
 * the player sets bit 0x1. executeBindings clears the flags and then binds the player.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class HistoryContentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: [0] root, [1] persistent player include, [2] ViewPager.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"include_presistant_player"},new int[] {1}, new int[] {com.calvimex.arabic.R.layout.include_presistant_player});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvimex.arabic.R.id.vpFlashCards, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final com.calvimex.arabic.databinding.PersistentPlayerBinding includePlayer;
    public final android.support.v4.view.ViewPager vpFlashCards;

    public HistoryContentBinding(DataBindingComponent bindingComponent, View root) {
        // The one local field, id 0, is the included player binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includePlayer = (com.calvimex.arabic.databinding.PersistentPlayerBinding) bindings[1];
        setContainedBinding(this.includePlayer);
        this.vpFlashCards = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-refresh bit, and it replaces the initial all-ones value.
                mDirtyFlags = 0x2L;
        }
        includePlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included player also counts, so callers see this binding as dirty
        // until the player has been bound.
        if (includePlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist, so each id is refused.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePlayer((com.calvimex.arabic.databinding.PersistentPlayerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks flag 0x1; any other field id returns false.
     */
    private boolean onChangeIncludePlayer(com.calvimex.arabic.databinding.PersistentPlayerBinding IncludePlayer, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Resetting inside the lock keeps bits raised during the player's binding for the next
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.includePlayer);
    }
    /* flag mapping
        flag 0 (0x1L): includePlayer
        flag 1 (0x2L): null
    flag mapping end*/

    public static HistoryContentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag causes an exception naming the tag found.
        if (!"layout/history_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryContentBinding(bindingComponent, view);
    }
}
