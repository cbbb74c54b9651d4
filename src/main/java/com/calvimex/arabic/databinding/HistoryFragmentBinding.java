/*
 * Binds the history screen layout to a PlayerController. Rebinds come from three sources:
 * setViewModel, a change in the controller's observable isBuffering, or the included history
 * content binding. Each source sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits and updates only the action button's visibility and click
 * listener as needed. It then hands the rebind on to the included binding.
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
import android.widget.ImageView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.uiviews.TextViewHelvatica;
import com.calvimex.arabic.model.PlayerController;

public class HistoryFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnAction;
    public final HistoryContentBinding historyContent;
    public final ImageView ivStations;
    /**
     * Pending-change bits: 1 means the included content changed, 2 means isBuffering changed, 4
     * means a new controller, and 8 means a full invalidation. The field is only read or written
     * under synchronized(this).
     */
    private long mDirtyFlags;
    private PlayerController viewModel;
    /**
     * Created on the first rebind that has a non-null controller, then reused so the button keeps
     * one listener object whose target is swapped.
     */
    private OnClickListenerImpl clickListener;
    private final CoordinatorLayout rootLayout;
    public final TabLayout tabCards;
    public final Toolbar toolbar;
    public final TextViewHelvatica tvStationTitle;

    public static class OnClickListenerImpl
            implements View.OnClickListener {
        private PlayerController viewModel;

        /**
         * Returns null for a null controller, so a caller passing the result to setOnClickListener
         * removes the listener rather than installing one that would call handleClick on null.
         */
        public OnClickListenerImpl setViewModel(PlayerController value) {
            viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The controller receives the clicked view itself as its argument.
            viewModel.handleClick(arg0);
        }
    }


    public HistoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 is routed to the included content and
        // slot 1 to the controller's isBuffering.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;

        // Walks the view tree once. Indices 0 and 1 come from binding tags, 2 from the include,
        // and 3 to 6 from the id table built in the static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.btnAction = (ImageButton) bindings[1];
        this.btnAction.setTag(null);
        this.historyContent = (HistoryContentBinding) bindings[2];
        // Makes this binding the container of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.historyContent);
        this.ivStations = (ImageView) bindings[4];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabCards = (TabLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[3];
        this.tvStationTitle = (TextViewHelvatica) bindings[5];
        setRootTag(root);
        // Must run after every field is assigned, because the override below calls
        // historyContent.invalidateAll() and would hit a null field otherwise.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the -1 from the constructor. Bit 8 alone matches
            // both masks 14 and 12 in executeBindings, so every view is rebuilt.
            this.mDirtyFlags = 8;
        }
        this.historyContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding may still have work pending even when this one has none.
        if (this.historyContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Any other id returns false and leaves the binding unchanged.
        if (5 == variableId) {
            setViewModel((PlayerController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PlayerController viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // The slot number is the one given to updateRegistration. Returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0:
                result = onChangeHistoryContent((HistoryContentBinding) object, fieldId);
                break;
            case 1:
                result = onChangeViewModelIsBuffering((ObservableBoolean) object, fieldId);
                break;
        }
        return result;
    }

    private boolean onChangeHistoryContent(HistoryContentBinding historyContent, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            // Only field id 0, the whole-value change, marks this binding dirty. Other ids return
            // false.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                result = true;
                break;
        }
        return result;
    }

    private boolean onChangeViewModelIsBuffering(ObservableBoolean isBuffering, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                result = true;
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives while views are being
            // written then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int viewModelIsBufferingViewVISIBLEViewINVISIBLE = 0;
        HistoryFragmentBinding.OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        ObservableBoolean viewModelIsBuffering = null;
        PlayerController viewModel = this.viewModel;
        // Mask 14 matches isBuffering, a new controller, or a full invalidation. Example: an
        // isBuffering change alone gives dirtyFlags 2; 14 & 2 is non-zero so visibility is
        // recomputed, while 12 & 2 is 0 and the listener is left as it is.
        if ((14 & dirtyFlags) != 0) {
            if ((12 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    if (this.clickListener == null) {
                        this.clickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = this.clickListener.setViewModel(viewModel);
                }
            }
            if (viewModel != null) {
                viewModelIsBuffering = viewModel.isBuffering;
            }
            // Points slot 1 at the current controller's flag. With no controller this passes null
            // and drops the earlier registration.
            updateRegistration(1, viewModelIsBuffering);
            boolean viewModelIsBufferingJavaLangBooleanFalse = false;
            if (viewModelIsBuffering != null) {
                viewModelIsBufferingJavaLangBooleanFalse = viewModelIsBuffering.get();
            }
            if ((14 & dirtyFlags) != 0) {
                if (viewModelIsBufferingJavaLangBooleanFalse) {
                    // These bits go into the local copy only, since mDirtyFlags was cleared above.
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // INVISIBLE keeps the button's space in the layout. A missing controller or flag reads
            // as false and hides the button.
            viewModelIsBufferingViewVISIBLEViewINVISIBLE = viewModelIsBufferingJavaLangBooleanFalse ? View.VISIBLE : View.INVISIBLE;
        }

        if ((12 & dirtyFlags) != 0) {
            // With no controller the listener is null, which removes any earlier click handler.
            this.btnAction.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((14 & dirtyFlags) != 0) {
            this.btnAction.setVisibility(viewModelIsBufferingViewVISIBLEViewINVISIBLE);
        }
        // The included binding's pending work runs after this binding's own views are set.
        executeBindingsOn(this.historyContent);
    }

    public static HistoryFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout sets this tag. A view from any other layout throws instead of being cast.
        if ("layout/history_fragment_0".equals(view.getTag())) {
            return new HistoryFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Seven binding slots. The root at slot 0 includes history_content, whose binding lands at
        // index 2.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"history_content"}, new int[]{2}, new int[]{R.layout.history_content});
        // Views that have ids but no binding expressions, mapped to indices 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivStations, 4);
        sViewsWithIds.put(R.id.tv_Stationtitle, 5);
        sViewsWithIds.put(R.id.tabCards, 6);
    }

}
