/*
 * Binds the activity_home layout to a PlayerController. The constructor maps the root, a
 * navigation button, the included content_home binding and four views that have ids, then marks
 * everything dirty. setViewModel, or a change in the model's isBuffering observable, sets bits in
 * mDirtyFlags and schedules a rebind. executeBindings takes and clears those bits under the
 * binding's lock, updates only the navigation button's click listener and visibility that depend
 * on them, and then flushes the included binding.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calvimex.arabic.model.PlayerController;

public class ActivityHomeBinding extends ViewDataBinding {

    /**
     * Describes the single content_home include so that mapBindings turns it into a
     * ContentHomeBinding at index 2 instead of a plain view.
     */
    private static final IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 3 to 6 of the bindings array, for views that are looked up by id and
     * have no bound expression.
     */
    private static final SparseIntArray sViewsWithIds;

    public final ImageButton navigationButton;
    public final ImageButton ibtnWhatsPlaying;
    public final ContentHomeBinding contentHome;
    public final TabLayout tabCards;
    public final Toolbar toolbar;
    public final TextView tvText;

    private final CoordinatorLayout rootLayout;

    private PlayerController viewModel;
    /**
     * Created on the first bind that has a non-null model, then reused; each rebind only swaps the
     * model inside it.
     */
    private ClickListener homeClickListener;

    /**
     * Bit mask decoded by the flag mapping below. The value -1 marks every bit dirty until the
     * constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local slots: 0 is the included binding and 1 is
        // viewModel.isBuffering, matching the switch in onFieldChange.
        super(bindingComponent, root, 2);
        // Fills 7 slots: 0 is the root, 1 is the navigation button found by its layout tag, 2 is
        // the include, and 3 to 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.navigationButton = (ImageButton) bindings[1];
        this.navigationButton.setTag(null);
        this.ibtnWhatsPlaying = (ImageButton) bindings[5];
        this.contentHome = (ContentHomeBinding) bindings[2];
        // Links the include to this binding so that its rebind requests are routed through this
        // one.
        this.setContainedBinding(contentHome);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabCards = (TabLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[3];
        this.tvText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x8 lies inside both the 0xc and 0xe masks, so a
                // full invalidation re-runs every binding block.
                mDirtyFlags = 0x8L;
        }
        // Cascades to the include so both layouts refresh in the same pass.
        contentHome.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4, so the next pass recomputes both the listener and the visibility.
     * notifyPropertyChanged(5) reports variable id 5 to anyone observing this binding.
     */
    public void setViewModel(PlayerController viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is viewModel. Any other id returns false, and a value that is not a
        // PlayerController throws ClassCastException.
        if (5 == variableId) {
            setViewModel((PlayerController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is registered inside executeBindings through updateRegistration(1, ...); any
        // unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeContentHome((ContentHomeBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsBuffering((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentHome(ContentHomeBinding ContentHome, int fieldId) {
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
    private boolean onChangeViewModelIsBuffering(ObservableBoolean ViewModelIsBuffering, int fieldId) {
        switch (fieldId) {
            // An ObservableBoolean change arrives as fieldId 0 and marks bit 0x2. Other field ids
            // return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener javaLangObjectNullViewModelHomeClickListener = null;
        int viewModelIsBufferingVisibility = 0;

        PlayerController viewModel = this.viewModel;
        // 0xc is the viewModel bit 0x4 combined with the full bit 0x8. For example, an isBuffering
        // toggle alone gives 0x2, and 0x2 & 0xc is 0, so the listener is left untouched.
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null model the local listener stays null, so the button's click listener
                // is cleared below.
                if (viewModel != null) {
                    if (homeClickListener == null) {
                        homeClickListener = new ClickListener();
                    }
                    javaLangObjectNullViewModelHomeClickListener = homeClickListener.setViewModel(viewModel);
                }
        }
        // 0xe also includes the isBuffering bit 0x2. For example, after setViewModel the mask is
        // 0x4, and 0x4 & 0xe is non-zero, so the visibility is recomputed.
        if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel != null ? viewModel.isBuffering : null
                ObservableBoolean viewModelIsBuffering = null;
                if (viewModel != null) {
                    // read viewModel.isBuffering
                    viewModelIsBuffering = viewModel.isBuffering;
                }
                // Moves the observation in slot 1 onto the current model's isBuffering, or drops
                // it when that is null, so later set() calls reach onChangeViewModelIsBuffering.
                updateRegistration(1, viewModelIsBuffering);

                boolean viewModelIsBufferingGet = false;
                if (viewModelIsBuffering != null) {
                    // read viewModel.isBuffering.get()
                    viewModelIsBufferingGet = viewModelIsBuffering.get();
                }
                // Records the chosen branch in the local copy only, as flag 5 for buffering and
                // flag 4 otherwise.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelIsBufferingGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read viewModel.isBuffering.get() ? View.VISIBLE : View.GONE
                viewModelIsBufferingVisibility = ((viewModelIsBufferingGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.navigationButton.setOnClickListener(javaLangObjectNullViewModelHomeClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.navigationButton.setVisibility(viewModelIsBufferingVisibility);
        }
        // Runs after this binding's own views on every pass, whatever the dirty bits were.
        executeBindingsOn(contentHome);
    }

    public static ActivityHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A view inflated from any other layout carries a different tag and is rejected here.
        if(!"layout/activity_home_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): contentHome
        flag 1 (0x2L): viewModel.isBuffering
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isBuffering.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.isBuffering.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
    static {
        sIncludes = new IncludedLayouts(7);
        // The include lives inside the view at index 0 and fills index 2 with the content_home
        // layout.
        sIncludes.setIncludes(0, new String[]{"content_home"}, new int[]{2}, new int[]{com.calvimex.arabic.R.layout.content_home});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calvimex.arabic.R.id.toolbar, 3);
        sViewsWithIds.put(com.calvimex.arabic.R.id.tvText, 4);
        sViewsWithIds.put(com.calvimex.arabic.R.id.ibtnWhatsPlaying, 5);
        sViewsWithIds.put(com.calvimex.arabic.R.id.tabCards, 6);
    }
    /**
     * Forwards clicks to the model currently held by the binding; one instance serves every
     * rebind.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private PlayerController viewModel;
        public ClickListener setViewModel(PlayerController viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.handleClick(arg0);
        }
    }
}
