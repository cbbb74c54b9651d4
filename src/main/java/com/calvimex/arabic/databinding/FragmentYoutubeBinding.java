/*
 * Binds the video fragment layout, made up of a toolbar, a station image and title, a play button
 * and an included youtube_content layout. A PlayerController set through setViewModel, or
 * setVariable id 5, receives the play button's clicks. The button's visibility follows the
 * controller's isBuffering observable, which is registered as local field 1 and reports changes as
 * bit 0x2. executeBindings clears the dirty bits under the lock, updates the listener and
 * visibility according to which bits were set, then binds the included layout.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.calvimex.arabic.model.PlayerController;

public class FragmentYoutubeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: [0] root, [1] play button, [2] included content, [3] toolbar, [4] station
        // image, [5] title text.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"youtube_content"},new int[] {2}, new int[] {com.calvimex.arabic.R.layout.youtube_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvimex.arabic.R.id.toolbar, 3);
        sViewsWithIds.put(com.calvimex.arabic.R.id.ivStations, 4);
        sViewsWithIds.put(com.calvimex.arabic.R.id.tv_Stationtitle, 5);
    }
    // views
    public final android.widget.ImageButton ibtnPlay;
    public final com.calvimex.arabic.databinding.YoutubeContentBinding contentYoutube;
    public final android.widget.ImageView ivStations;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvStationTitle;
    // variables
    private com.calvimex.arabic.model.PlayerController mViewModel;
    /**
     * This listener object is reused across rebinds, and init only retargets it.
     */
    private YoutubeClickListener mViewModelClikListener;
    private long mDirtyFlags = -1L;

    public FragmentYoutubeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ibtnPlay = (android.widget.ImageButton) bindings[1];
        this.ibtnPlay.setTag(null);
        this.contentYoutube = (com.calvimex.arabic.databinding.YoutubeContentBinding) bindings[2];
        setContainedBinding(this.contentYoutube);
        this.ivStations = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.tvStationTitle = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and the constructor sets it by calling this method.
                mDirtyFlags = 0x8L;
        }
        contentYoutube.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentYoutube.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void setViewModel(com.calvimex.arabic.model.PlayerController ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Id 5 matches the id that setVariable accepts for the controller.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Ids other than 5 are refused with false.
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
                return onChangeContentYoutube((com.calvimex.arabic.databinding.YoutubeContentBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsBuffering((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the included layout's flag 0x1.
     */
    private boolean onChangeContentYoutube(com.calvimex.arabic.databinding.YoutubeContentBinding ContentYoutube, int fieldId) {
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
     * A new buffering value sets 0x2, so the next executeBindings recomputes the play button's
     * visibility.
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
        YoutubeClickListener viewModelClikListener = null;
        int viewModelIsBufferingVisibility = 0;
        PlayerController viewModel = mViewModel;
        // Mask 0xe covers buffering (0x2), controller (0x4) and full refresh (0x8). For example, a
        // setViewModel call gives 0x4, which passes both this mask and 0xc, so the listener and
        // visibility are both refreshed.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                YoutubeClickListener clickListener;
                if (mViewModelClikListener == null) {
                    clickListener = new YoutubeClickListener();
                    mViewModelClikListener = clickListener;
                } else {
                    clickListener = mViewModelClikListener;
                }
                // init receives a non-null controller here, so it returns the listener itself.
                viewModelClikListener = clickListener.init(viewModel);
            }

            ObservableBoolean viewModelIsBuffering;
            if (viewModel != null) {
                // read viewModel.isBuffering
                viewModelIsBuffering = viewModel.isBuffering;
            } else {
                viewModelIsBuffering = null;
            }
            // Moves local field 1's observation to the current controller's isBuffering, or to
            // nothing when the controller is null, so only the current controller's changes
            // trigger rebinds.
            updateRegistration(1, viewModelIsBuffering);

            boolean viewModelIsBufferingGet;
            if (viewModelIsBuffering != null) {
                // read viewModel.isBuffering.get()
                viewModelIsBufferingGet = viewModelIsBuffering.get();
            } else {
                // A missing observable counts as false, so the play button becomes INVISIBLE.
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
        // The listener is applied only when the controller changed or on a full refresh, and a
        // null controller leaves the button with no listener.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ibtnPlay.setOnClickListener(viewModelClikListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.ibtnPlay.setVisibility(viewModelIsBufferingVisibility);
        }
        // The included content is bound after the play button.
        executeBindingsOn(this.contentYoutube);
    }
    /**
     * Passes each click and its view to the controller's handleClick. init returns null for a null
     * controller, so no listener is installed in that case.
     */
    public static class YoutubeClickListener implements View.OnClickListener {
        private PlayerController value;
        public YoutubeClickListener init(PlayerController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.handleClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): contentYoutube
        flag 1 (0x2L): viewModel.isBuffering
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isBuffering.get() ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.isBuffering.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/

    public static FragmentYoutubeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws when the view's tag does not match this layout's marker.
        if (!"layout/fragment_youtube_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentYoutubeBinding(bindingComponent, view);
    }
}
