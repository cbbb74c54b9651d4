/*
 * Binds the lipsync_fragment layout to a PlayerController view model. The lipsync ImageButton gets
 * a click listener that forwards to the controller and a visibility that follows its isBuffering
 * flag, while an included lipsync_content binding is refreshed alongside it. setViewModel stores
 * the controller and raises dirty bit 0x4. Changes in isBuffering arrive through onFieldChange as
 * bit 0x2, and changes from the include arrive as 0x1. executeBindings takes and clears these bits
 * under the lock, then recomputes only the button properties whose bits are set.
 */
package com.calvimex.arabic.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;

import com.calvimex.arabic.R;
import com.calvimex.arabic.model.PlayerController;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

public class LipsyncFragmentBinding extends ViewDataBinding {

    /**
     * Seven slots: root 0, button 1, include 2, then the toolbar, image, title and tabs at 3 to 6
     * as mapped in the static block.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(7);
    private static final SparseIntArray viewsWithIds;


    public final ImageButton lipsyncButton;
    public final LipsyncContentBinding contentBinding;

    public final ImageView stationsImage;

    public final TabLayout cardTabs;
    public final Toolbar toolbar;
    public final TextViewHelvatica stationTitle;
    /**
     * Created on the first bind that has a non-null view model and reused afterwards, so replacing
     * the controller keeps the same listener object.
     */
    private LipsyncClickListener clickListener;

    private PlayerController viewModel;
    /**
     * Bits: 0x1 include changed, 0x2 isBuffering changed, 0x4 view model set, 0x8 full invalidate.
     * executeBindings also ORs 0x10 or 0x20 into its local copy.
     */
    private long dirtyFlags = -1;

    public LipsyncFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: slot 0 is the included binding and slot 1 is the view model's
        // isBuffering.
        super(bindingComponent, root, 2);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        lipsyncButton = (ImageButton) bindings[1];
        this.lipsyncButton.setTag(null);
        this.contentBinding = (LipsyncContentBinding) bindings[2];
        setContainedBinding(contentBinding);

        this.stationsImage = (ImageView) bindings[4];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardTabs = (TabLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[3];
        this.stationTitle = (TextViewHelvatica) bindings[5];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setViewModel(PlayerController viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        // Publishes the change under variable id 5, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted, and its value is cast to PlayerController, so an object of
        // another type throws ClassCastException. Any other id returns false and changes nothing.
        if (5 == variableId) {
            setViewModel((PlayerController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentBinding((LipsyncContentBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsBuffering((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(LipsyncContentBinding ContentBinding, int fieldId) {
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
    private boolean onChangeViewModelIsBuffering(ObservableBoolean ViewModelIsBuffering, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2;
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
        LipsyncClickListener viewModelHandleClick = null;
        int viewModelIsBufferingVisibility = 0;
        com.calvimex.arabic.model.PlayerController viewModel = this.viewModel;

        // 0xe covers full invalidate, a new view model and an isBuffering change, and each of them
        // means visibility must be recomputed. For example, flags of 0x2 alone skip the listener
        // block (0x2 & 0xc is 0) but still refresh visibility.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // With a null view model, viewModelHandleClick stays null, so the button's
                // listener is cleared below.
                if (viewModel != null) {
                    if (clickListener == null) {
                        clickListener = new LipsyncClickListener();
                    }
                    // setViewModel returns the listener itself for a non-null controller, which is
                    // always the case inside this check.
                    viewModelHandleClick = clickListener.setViewModel(viewModel);
                }
            }


            ObservableBoolean viewModelIsBuffering = viewModel != null ? viewModel.isBuffering : null;
            // Points observation slot 1 at the current controller's isBuffering, so later flips of
            // that flag come back through onChangeViewModelIsBuffering as bit 0x2.
            updateRegistration(1, viewModelIsBuffering);

            boolean viewModelGetIsBuffering = false;

            // A missing controller or flag counts as not buffering, which leaves the button
            // INVISIBLE.
            viewModelGetIsBuffering = viewModelIsBuffering != null ? viewModelIsBuffering.get() : false;
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelGetIsBuffering) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // INVISIBLE rather than GONE keeps the button's space in the layout while it is
            // hidden.
            viewModelIsBufferingVisibility = viewModelGetIsBuffering ? View.VISIBLE : View.INVISIBLE;
        }



        // The listener is reassigned only when the controller was set or everything was
        // invalidated (bits 0x4 or 0x8). An isBuffering change alone leaves it as is.
        if ((dirtyFlags & 0xcL) != 0) {

            this.lipsyncButton.setOnClickListener(viewModelHandleClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.lipsyncButton.setVisibility(viewModelIsBufferingVisibility);
        }
        // Runs after this layout's own views, so the included lipsync_content is refreshed in the
        // same pass.
        executeBindingsOn(contentBinding);

    }






    static {
        includes.setIncludes(0, new String[]{"lipsync_content"},
                new int[]{2},
                new int[]{R.layout.lipsync_content});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.ivStations, 4);
        viewsWithIds.put(R.id.tv_Stationtitle, 5);
        viewsWithIds.put(R.id.tabCards, 6);
    }
    private final CoordinatorLayout rootLayout;

    public static LipsyncFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout string is accepted. Any other tag throws.
        if (!"layout/lipsync_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new LipsyncFragmentBinding(bindingComponent, view);
    }
    /**
     * Click adapter that holds the controller. onClick passes the clicked view to the controller's
     * handleClick.
     */
    public static class LipsyncClickListener implements View.OnClickListener{
        private com.calvimex.arabic.model.PlayerController viewModel;
        public LipsyncClickListener setViewModel(com.calvimex.arabic.model.PlayerController viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null controller, so the result can go straight to
            // setOnClickListener and clear the listener.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.handleClick(view); 
        }
    }
}
