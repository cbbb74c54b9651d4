/*
 * Holds the views of the youtube_search_fragment layout: a search box and button, a result text
 * and a no-results text, a RecyclerView with a fast scroller, and an included persistent player
 * exposed as a PersistentPlayerBinding. The layout declares no variables. The player, observed in
 * local slot 0, is the only source of changes, so each pass clears the mask and then flushes the
 * player binding.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.calvimex.arabic.uiviews.RecyclerViewFastScroller;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

public class YoutubeSearchFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final EditText etSearchBox;
    public final RecyclerViewFastScroller fastScroller;
    public final ImageButton iBtnSearch;
    public final PersistentPlayerBinding includedPlayer;
    public final RecyclerView rcvCategories;
    public final TextViewHelvatica tvNoStation;
    public final TextViewHelvatica tvResult;

    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 marks a change in the included player and 0x2 a full invalidation; -1 holds until
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public YoutubeSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local slot, filled by the included player binding.
        super(bindingComponent, root, 1);
        // Eight slots: root 0, include 1, and id views 2 to 7. This layout has both tvResult at 4
        // and tvNoStation at 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etSearchBox = (EditText) bindings[2];
        this.fastScroller = (RecyclerViewFastScroller) bindings[6];
        this.iBtnSearch = (ImageButton) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedPlayer = (PersistentPlayerBinding) bindings[1];
        // Links the player so that its rebind requests pass through this binding.
        this.setContainedBinding(includedPlayer);
        this.rcvCategories = (RecyclerView) bindings[5];
        this.tvNoStation = (TextViewHelvatica) bindings[7];
        this.tvResult = (TextViewHelvatica) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full invalidation; invalidating the player too makes the next pass refresh it as
                // well.
                mDirtyFlags = 0x2L;
        }
        includedPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the player counts as pending here.
        if (includedPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedPlayer((PersistentPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedPlayer(PersistentPlayerBinding IncludedPlayer, int fieldId) {
        switch (fieldId) {
            // Only the whole-object change (fieldId 0) marks bit 0x1 and requests a rebind.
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
            // Resetting under the lock keeps a change that lands during the pass from being lost.
            mDirtyFlags = 0;
        }
        // The player binding is flushed on every pass, whatever bits were set.
        executeBindingsOn(includedPlayer);
    }

    public static YoutubeSearchFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Throws for any view not inflated from youtube_search_fragment.
        if(!"layout/youtube_search_fragment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new YoutubeSearchFragmentBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): includedPlayer
        flag 1 (0x2L): null
    flag mapping end*/
    static {
        // Sized 8 to match the number of binding slots.
        sIncludes = new IncludedLayouts(8);
        // The include sits inside the root (index 0) and fills index 1.
        sIncludes.setIncludes(0, new String[]{"include_presistant_player"}, new int[]{1}, new int[]{com.calvimex.arabic.R.layout.include_presistant_player});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calvimex.arabic.R.id.et_SearchBox, 2);
        sViewsWithIds.put(com.calvimex.arabic.R.id.iBtn_Search, 3);
        sViewsWithIds.put(com.calvimex.arabic.R.id.tvResult, 4);
        sViewsWithIds.put(com.calvimex.arabic.R.id.rcvCategories, 5);
        sViewsWithIds.put(com.calvimex.arabic.R.id.fastscroller, 6);
        // tvNoStation takes the last index, 7, which the constructor casts to TextViewHelvatica.
        sViewsWithIds.put(com.calvimex.arabic.R.id.tvNoStation, 7);
    }
}
