/*
 * Exposes the views of the youtube_playlist layout: a RecyclerView, its fast scroller and a plain
 * TextView for the empty state, under a RelativeLayout root. It has no variables, includes or
 * observed fields, so its dirty mask only tracks whether the initial pass has run.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvimex.arabic.uiviews.RecyclerViewFastScroller;

public class YoutubePlaylistBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final RecyclerViewFastScroller fastScroller;
    public final RecyclerView rcvFavoriteRadioStations;
    public final TextView tvNoFav;

    private final RelativeLayout rootLayout;

    /**
     * Only bit 0x1 is used once the constructor has run.
     */
    private long mDirtyFlags = -1L;

    public YoutubePlaylistBinding(DataBindingComponent bindingComponent, View root) {
        // No observed local slots; onFieldChange therefore always returns false.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then the list, fast scroller and empty-state text at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fastScroller = (RecyclerViewFastScroller) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rcvFavoriteRadioStations = (RecyclerView) bindings[1];
        // Unlike SongsLipsyncFragmentBinding, the empty-state view here is cast to a plain
        // TextView.
        this.tvNoFav = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single full-invalidation flag and schedules a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, since the layout declares no variables.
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
            // Nothing is bound, so the pass only resets the mask.
            mDirtyFlags = 0;
        }
    }

    public static YoutubePlaylistBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Rejects views whose tag is not youtube_playlist's marker.
        if(!"layout/youtube_playlist_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new YoutubePlaylistBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    static {
        // There are no included layouts to describe.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calvimex.arabic.R.id.rcv_FavoriteRadioStations, 1);
        sViewsWithIds.put(com.calvimex.arabic.R.id.fastscroller, 2);
        sViewsWithIds.put(com.calvimex.arabic.R.id.tvNoFav, 3);
    }
}
