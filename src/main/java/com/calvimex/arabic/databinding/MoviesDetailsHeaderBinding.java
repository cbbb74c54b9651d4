/*
 * Binds the movies_details_header layout to a YoutubeItem: the title TextView shows the item's
 * snippet title, and an included player_view binding is kept in step. setItem stores the item,
 * raises dirty bit 0x2 and requests a rebind. executeBindings takes and clears the flags under the
 * lock and, when bit 0x2 or 0x4 is set, walks from item to snippet to title and writes the result.
 * A change reported by the included player view sets bit 0x1, which only causes the include to
 * rebind.
 */
package com.calvimex.arabic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;

import com.calvimex.arabic.R;
import com.calvimex.arabic.dto.youtubedto.YoutubeItem;
import com.calvimex.arabic.dto.youtubedto.YoutubeSnippetDto;

public class MoviesDetailsHeaderBinding extends ViewDataBinding {

    /**
     * Five slots: root 0, title 1, player container 2, included player_view 3 and youtube
     * container 4.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;


    public final PlayerViewBinding playerView;
    public final RelativeLayout playerContainer;
    public final TextView titleText;

    private YoutubeItem item;
    /**
     * Bits: 0x1 player view changed, 0x2 item set, 0x4 full invalidate. The initial -1 holds until
     * the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public MoviesDetailsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playerView = (PlayerViewBinding) bindings[3];
        setContainedBinding(playerView);

        this.playerContainer = (RelativeLayout) bindings[2];
        this.playerContainer.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.youtubeContainer = (RelativeLayout) bindings[4];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        playerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (playerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The item's own fields are not observed, so a later change to its snippet shows only after
     * setItem or invalidateAll is called again.
     */
    public void setItem(YoutubeItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        // Reports the change under variable id 4, which setVariable also accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted, and its value is cast to YoutubeItem. Other ids return false
        // without storing anything.
        if (4 == variableId) {
            setItem((YoutubeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayerView((PlayerViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerView(PlayerViewBinding PlayerView, int fieldId) {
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
        String itemSnippetTitle = null;
        YoutubeSnippetDto itemSnippet = null;
        com.calvimex.arabic.dto.youtubedto.YoutubeItem item = this.item;

        // 0x6 means the item was set or everything was invalidated. A change reported only by the
        // player view (0x1) leaves the title untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item or a null snippet yields a null title, which is passed to setText as
                // it is.
                itemSnippet = item != null ? item.snippet : null;


                itemSnippetTitle = itemSnippet != null ? itemSnippet.title : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemSnippetTitle);
        }
        // The included player view is rebound on every pass, whatever bits were set.
        executeBindingsOn(playerView);

    }

    static {
        // The include's parent is slot 2, the player container, and its binding fills slot 3 from
        // R.layout.player_view.
        includes.setIncludes(2, new String[]{"player_view"},
                new int[]{3},
                new int[]{R.layout.player_view});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.youtubeContainer, 4);
    }
    private final RelativeLayout rootLayout;
    public final RelativeLayout youtubeContainer;

    public static MoviesDetailsHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout string is accepted. Any other tag throws.
        if (!"layout/movies_details_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new MoviesDetailsHeaderBinding(bindingComponent, view);
    }
}
