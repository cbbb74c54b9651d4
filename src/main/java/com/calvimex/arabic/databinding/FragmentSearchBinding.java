/*
 * Binds the search fragment, whose root holds a toolbar, a search box, tabs, a search button, a
 * close button and an included history_content layout. Only the close button is data-driven:
 * setViewModel, or setVariable with id 5, stores a PlayerController whose clicks the button
 * forwards. The button is also VISIBLE only while the controller's isBuffering observable is true.
 * That observable is registered as local field 1, its changes come back as bit 0x2, and
 * executeBindings recomputes only the parts whose bits are set before binding the included history
 * layout.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.calvimex.arabic.model.PlayerController;

public class FragmentSearchBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: [0] root, [1] close button, [2] history include, [3] toolbar, [4] search
        // button, [5] input layout, [6] edit text, [7] tabs.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"history_content"},new int[] {2}, new int[] {com.calvimex.arabic.R.layout.history_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvimex.arabic.R.id.toolbar, 3);
        sViewsWithIds.put(com.calvimex.arabic.R.id.iBtn_Search, 4);
        sViewsWithIds.put(com.calvimex.arabic.R.id.til_Search, 5);
        sViewsWithIds.put(com.calvimex.arabic.R.id.et_SearchBox, 6);
        sViewsWithIds.put(com.calvimex.arabic.R.id.tabCards, 7);
    }
    // views
    public final android.support.design.widget.TextInputEditText etSearchBox;
    public final android.widget.ImageButton iBtnSearch;
    public final android.widget.ImageButton ibtnClose;
    public final com.calvimex.arabic.databinding.HistoryContentBinding includedHistory;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.design.widget.TabLayout tabCards;
    public final android.support.design.widget.TextInputLayout tilSearch;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private com.calvimex.arabic.model.PlayerController mViewModel;
    /**
     * This listener is created on the first bind with a controller and reused afterwards.
     */
    private SearchClickListener mViewModelClikListener;
    private long mDirtyFlags = -1L;

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        // There are two local fields: 0 is the included history binding and 1 is isBuffering.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etSearchBox = (android.support.design.widget.TextInputEditText) bindings[6];
        this.iBtnSearch = (android.widget.ImageButton) bindings[4];
        this.ibtnClose = (android.widget.ImageButton) bindings[1];
        this.ibtnClose.setTag(null);
        this.includedHistory = (com.calvimex.arabic.databinding.HistoryContentBinding) bindings[2];
        setContainedBinding(this.includedHistory);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabCards = (android.support.design.widget.TabLayout) bindings[7];
        this.tilSearch = (android.support.design.widget.TextInputLayout) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and it is part of both masks in executeBindings
                // (0xe and 0xc).
                mDirtyFlags = 0x8L;
        }
        includedHistory.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHistory.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void setViewModel(com.calvimex.arabic.model.PlayerController ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Id 5 is the id that setVariable maps to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Only id 5 is known, and any other id returns false without touching state.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.calvimex.arabic.model.PlayerController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedHistory((com.calvimex.arabic.databinding.HistoryContentBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsBuffering((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change and marks flag 0x1.
     */
    private boolean onChangeIncludedHistory(com.calvimex.arabic.databinding.HistoryContentBinding IncludedHistory, int fieldId) {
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
    /**
     * A change in the buffering value sets 0x2, which falls under mask 0xe, so only visibility is
     * redone and the listener stays.
     */
    private boolean onChangeViewModelIsBuffering(ObservableBoolean ViewModelIsBuffering, int fieldId) {
        switch (fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchClickListener viewModelClikListener = null;
        int viewModelIsBufferingVisibility = 0;
        PlayerController viewModel = mViewModel;
        // Mask 0xe is isBuffering (0x2), viewModel (0x4) and full refresh (0x8); mask 0xc leaves
        // out isBuffering, so the listener is rebuilt only when the controller changes or on a
        // full refresh.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                SearchClickListener clickListener;
                if (mViewModelClikListener == null) {
                    clickListener = new SearchClickListener();
                    mViewModelClikListener = clickListener;
                } else {
                    clickListener = mViewModelClikListener;
                }
                // Because viewModel is non-null here, init returns the cached listener pointed at
                // this controller.
                viewModelClikListener = clickListener.init(viewModel);
            }

            ObservableBoolean viewModelIsBuffering;
            if (viewModel != null) {
                // read viewModel.isBuffering
                viewModelIsBuffering = viewModel.isBuffering;
            } else {
                viewModelIsBuffering = null;
            }
            // Registers local field 1 on the current controller's observable. Passing null when
            // there is no controller drops the earlier registration, so a replaced controller
            // stops causing rebinds.
            updateRegistration(1, viewModelIsBuffering);

            boolean viewModelIsBufferingGet;
            if (viewModelIsBuffering != null) {
                // read viewModel.isBuffering.get()
                viewModelIsBufferingGet = viewModelIsBuffering.get();
            } else {
                // With no observable, the value is taken as false, which gives View.INVISIBLE.
                viewModelIsBufferingGet = false;
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsBufferingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read viewModel.isBuffering.get() ? View.VISIBLE : View.INVISIBLE
            viewModelIsBufferingVisibility = viewModelIsBufferingGet ? View.VISIBLE : View.INVISIBLE;
        } else {
            viewModelClikListener = null;
        }
        // With a null controller, viewModelClikListener stays null here, which clears the close
        // button's listener.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ibtnClose.setOnClickListener(viewModelClikListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.ibtnClose.setVisibility(viewModelIsBufferingVisibility);
        }
        // The history include is bound after this layout's own button.
        executeBindingsOn(this.includedHistory);
    }
    /**
     * Each click is passed with its view to the stored controller's handleClick, and init returns
     * null when handed a null controller.
     */
    public static class SearchClickListener implements View.OnClickListener {
        private PlayerController value;
        public SearchClickListener init(PlayerController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.handleClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): includedHistory
        flag 1 (0x2L): viewModel.isBuffering
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isBuffering.get() ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.isBuffering.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/

    public static FragmentSearchBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws when the root's tag is not this layout's marker and includes the found tag in the
        // message.
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchBinding(bindingComponent, view);
    }
}
