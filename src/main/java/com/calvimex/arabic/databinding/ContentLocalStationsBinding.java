/*
 * Binds content_local_stations. The constructor maps the root, the included player binding and
 * three views found by id, and it registers the player as a contained binding. The dirty flags
 * track two bits: 0x1 for a change reported by the player and 0x2 for a full rebind. invalidateAll
 * and hasPendingBindings also reach into the player, and executeBindings passes the rebind on to
 * it.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvimex.arabic.uiviews.RecyclerViewFastScroller;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

/**
 * Binding for content_local_stations: the persistent player include, the station list with its
 * fast scroller and the empty-list text. There are no variables; only the include is observed.
 */
public class ContentLocalStationsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(5);
        // The root, slot 0, holds one include named include_presistant_player, and its binding
        // lands in slot 1 of the array.
        sIncludes.setIncludes(0, new String[] {"include_presistant_player"}, new int[] {1}, new int[] {com.calvimex.arabic.R.layout.include_presistant_player});
        sViewsWithIds = new SparseIntArray();
        // Views mapped by id fill slots 2 to 4, after the include, which gives five slots in all.
        sViewsWithIds.put(com.calvimex.arabic.R.id.rcvCategories, 2);
        sViewsWithIds.put(com.calvimex.arabic.R.id.fastscroller, 3);
        sViewsWithIds.put(com.calvimex.arabic.R.id.tvNoStation, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    public final PersistentPlayerBinding player;
    public final RecyclerView stationsList;
    public final RecyclerViewFastScroller fastScroller;
    public final TextViewHelvatica noStationText;

    public ContentLocalStationsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observer slot, used for the player include; onFieldChange receives it
        // as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.player = (PersistentPlayerBinding) bindings[1];
        // Makes the player report its changes to this binding; they arrive through onFieldChange.
        setContainedBinding(this.player);
        this.stationsList = (RecyclerView) bindings[2];
        this.fastScroller = (RecyclerViewFastScroller) bindings[3];
        this.noStationText = (TextViewHelvatica) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind refreshes the player as well as this
        // layout.
        player.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the player counts as pending here, even when this binding's own flags
        // are 0.
        if (player.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayer((PersistentPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayer(PersistentPlayerBinding Player, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole player changed. It sets the 0x1 bit and reports the
            // change as handled; other field ids are ignored.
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
            mDirtyFlags = 0;
        }
        // Runs the player's pending bindings whatever bits were set, since this binding has no
        // views of its own to update.
        executeBindingsOn(this.player);
    }

    public static ContentLocalStationsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/content_local_stations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentLocalStationsBinding(bindingComponent, view);
    }
}
