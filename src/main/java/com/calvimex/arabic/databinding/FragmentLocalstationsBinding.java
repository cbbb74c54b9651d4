/*
 * Binds the local stations fragment: a title built from a CategoryDto, a stations button driven by
 * a PlayerController, and an included content_local_stations layout. setViewModel and setCategory,
 * reached directly or through setVariable ids 5 and 3, store a value, set a dirty bit and request
 * a rebind. The controller's isBuffering observable reports back through onFieldChange as bit 0x2.
 * executeBindings snapshots the bits and updates only what changed: the listener when viewModel
 * changes, the button's visibility when viewModel or isBuffering changes, and the title when
 * category changes, while the full-refresh bit 0x10 covers all three.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.model.PlayerController;

public class FragmentLocalstationsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: [0] root, [1] title, [2] button, [3] included layout, [4] toolbar, [5] image.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"content_local_stations"},new int[] {3}, new int[] {com.calvimex.arabic.R.layout.content_local_stations});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvimex.arabic.R.id.toolbar, 4);
        sViewsWithIds.put(com.calvimex.arabic.R.id.ivStations, 5);
    }
    // views
    public final android.widget.ImageButton btnStations;
    public final com.calvimex.arabic.databinding.ContentLocalStationsBinding contentStations;
    public final android.widget.ImageView stationsImage;
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final com.calvimex.arabic.uiviews.TextViewHelvatica stationTitle;
    // variables
    private com.calvimex.arabic.model.PlayerController mViewModel;
    private com.calvimex.arabic.dto.CategoryDto mCategory;
    /**
     * This listener object is cached and reused across rebinds, so a new controller only changes
     * its target and no new listener is created.
     */
    private StationsClickListener mViewModelClikListener;
    private long mDirtyFlags = -1L;

    public FragmentLocalstationsBinding(DataBindingComponent bindingComponent, View root) {
        // There are two observable local fields: 0 is the included binding and 1 is the
        // controller's isBuffering.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnStations = (android.widget.ImageButton) bindings[2];
        this.btnStations.setTag(null);
        this.contentStations = (com.calvimex.arabic.databinding.ContentLocalStationsBinding) bindings[3];
        setContainedBinding(this.contentStations);
        this.stationsImage = (android.widget.ImageView) bindings[5];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        this.stationTitle = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[1];
        this.stationTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and every mask tested in executeBindings includes
                // it.
                mDirtyFlags = 0x10L;
        }
        contentStations.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentStations.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void setViewModel(com.calvimex.arabic.model.PlayerController ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 5 is the same id that setVariable routes here, so observers of this binding
        // hear of the new controller.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setCategory(com.calvimex.arabic.dto.CategoryDto Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * An unknown id returns false and changes nothing, while a value of the wrong type for a known
     * id fails its cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.calvimex.arabic.model.PlayerController) variable);
        } else if (3 == variableId) {
            setCategory((com.calvimex.arabic.dto.CategoryDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContentStations((com.calvimex.arabic.databinding.ContentLocalStationsBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsBuffering((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentStations(com.calvimex.arabic.databinding.ContentLocalStationsBinding ContentStations, int fieldId) {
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
     * fieldId 0 means the observable's value changed. Flag 0x2 then makes executeBindings read it
     * again and reset the button's visibility.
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
        StationsClickListener viewModelClikListener = null;
        PlayerController viewModel = mViewModel;
        CategoryDto category = mCategory;
        int viewModelIsBufferingVisibility;
        // Mask 0x16 is isBuffering (0x2), viewModel (0x4) and full refresh (0x10). For example, if
        // only isBuffering changed, the flags are 0x2, so visibility is recomputed but the
        // listener block (mask 0x14) is skipped.
        if ((dirtyFlags & 0x16L) != 0) {
            if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
                StationsClickListener clickListener;
                if (mViewModelClikListener == null) {
                    clickListener = new StationsClickListener();
                    mViewModelClikListener = clickListener;
                } else {
                    clickListener = mViewModelClikListener;
                }
                // For a non-null controller, init returns the listener itself, and this branch
                // already requires a non-null viewModel.
                viewModelClikListener = clickListener.init(viewModel);
            }

            ObservableBoolean viewModelIsBuffering;
            if (viewModel != null) {
                // read viewModel.isBuffering
                viewModelIsBuffering = viewModel.isBuffering;
            } else {
                viewModelIsBuffering = null;
            }
            // Registers local field 1 on the current viewModel's isBuffering. Later changes to it
            // then return through onChangeViewModelIsBuffering as flag 0x2.
            updateRegistration(1, viewModelIsBuffering);

            boolean viewModelIsBufferingGet;
            if (viewModelIsBuffering != null) {
                // read viewModel.isBuffering.get()
                viewModelIsBufferingGet = viewModelIsBuffering.get();
            } else {
                // A missing controller or a missing observable both count as not buffering, which
                // leaves the button INVISIBLE.
                viewModelIsBufferingGet = false;
            }
            if((dirtyFlags & 0x16L) != 0) {
                if(viewModelIsBufferingGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read viewModel.isBuffering.get() ? View.VISIBLE : View.INVISIBLE
            viewModelIsBufferingVisibility = viewModelIsBufferingGet ? View.VISIBLE : View.INVISIBLE;
        } else {
            viewModelClikListener = null;
            viewModelIsBufferingVisibility = 0;
        }
        String countStations;
        // Mask 0x18 is category (0x8) and full refresh. For example, title "Rock" with post_count
        // 12 gives "Rock (12 Stations)", and a null category gives "null (0 Stations)" because
        // string concatenation prints null.
        if ((dirtyFlags & 0x18L) != 0) {
            String categoryTitle;
            int categoryPostCount;
            if (category != null) {
                categoryTitle = category.title;
                categoryPostCount = category.post_count;
            } else {
                categoryPostCount = 0;
                categoryTitle = null;
            }
            String titleWithBracket = categoryTitle + " (";
            String titleWithCount = titleWithBracket + categoryPostCount;
            countStations = titleWithCount + " Stations)";
        } else {
            countStations = null;
        }
        // When viewModel is null, this sets a null listener and removes any earlier one. A change
        // to buffering alone leaves the listener in place.
        if ((dirtyFlags & 0x14L) != 0) {
            this.btnStations.setOnClickListener(viewModelClikListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.btnStations.setVisibility(viewModelIsBufferingVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stationTitle, countStations);
        }
        // The included layout is bound last, after this layout's own views.
        executeBindingsOn(this.contentStations);
    }
    /**
     * Keeps one controller and passes each click, with the view that was clicked, to its
     * handleClick. onClick relies on init having been given a non-null controller.
     */
    public static class StationsClickListener implements View.OnClickListener {
        private PlayerController value;
        public StationsClickListener init(PlayerController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.handleClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): contentStations
        flag 1 (0x2L): viewModel.isBuffering
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): category
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isBuffering.get() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.isBuffering.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/

    public static FragmentLocalstationsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker and otherwise throws with the tag
        // that was found.
        if (!"layout/fragment_localstations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLocalstationsBinding(bindingComponent, view);
    }
}
