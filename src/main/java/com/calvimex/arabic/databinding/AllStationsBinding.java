/*
 * Binds a PlayerController and a CategoryDto to the fragment_allstations views: the play button's
 * click listener and visibility, and the title text "title (count Stations)". Setters and
 * observable callbacks OR bits into mDirtyFlags and request a rebind. executeBindings() then
 * copies and clears those bits, recomputes only the values whose mask matches, writes the matching
 * views, and runs the included content binding last. Bit 0x4 is the station model, 0x8 the
 * category, 0x2 the isBuffering observable, 0x1 the included content and 0x10 a full invalidate. A
 * full invalidate matches every view mask.
 */
package com.calvimex.arabic.databinding;

import android.view.View;

public class AllStationsBinding extends android.databinding.ViewDataBinding  {

    /**
     * Six binding slots. Root slot 0 includes content_all_stations at slot 3, and sViewsWithIds
     * puts toolbar and ivStations at slots 4 and 5, which have ids but no expressions.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"content_all_stations"}, new int[] {3}, new int[] {com.calvimex.arabic.R.layout.content_all_stations});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvimex.arabic.R.id.toolbar, 4);
        sViewsWithIds.put(com.calvimex.arabic.R.id.ivStations, 5);
    }
    // views
    public final android.widget.ImageButton playButton;
    /**
     * Child binding for the included content layout. This binding keeps it in step through
     * invalidateAll, hasPendingBindings and executeBindingsOn.
     */
    public final ContentAllStationsBinding content;
    public final android.widget.ImageView ivStations;
    private final android.support.design.widget.CoordinatorLayout coordinator;
    public final android.support.v7.widget.Toolbar toolbar;
    public final com.calvimex.arabic.uiviews.TextViewHelvatica title;
    // variables
    private com.calvimex.arabic.model.PlayerController stationModel;
    /**
     * Created lazily on the first bind with a non-null model, then reused and retargeted by
     * setStation on later rebinds.
     */
    private OnClickListenerImpl listener;
    private com.calvimex.arabic.dto.CategoryDto category;

    public AllStationsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of local observable fields: 0 for the included content and 1 for
        // isBuffering, matching onFieldChange.
        super(bindingComponent, root, 2);
        // Slots 0 to 2 are the tagged views (coordinator, title, playButton), slot 3 is the
        // include, and slots 4 and 5 are the id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.playButton = (android.widget.ImageButton) bindings[2];
        // Clears the tag that mapBindings used to locate this view.
        this.playButton.setTag(null);
        this.content = (ContentAllStationsBinding) bindings[3];
        // Attaches content as a contained binding; its views are written when executeBindings
        // calls executeBindingsOn(content).
        setContainedBinding(this.content);
        this.ivStations = (android.widget.ImageView) bindings[5];
        this.coordinator = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        this.title = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // invalidate all to trigger the bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x10 falls inside each of the masks 0x14, 0x16 and 0x18 that
                // executeBindings tests, so every view is rewritten and other pending bits add
                // nothing.
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so hasPendingBindings stays true until both are bound.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each setter sets its own dirty bit under the lock before notifyPropertyChanged(...) and requestRebind(). executeBindings() clears it.
     */
    public void setStationModel(com.calvimex.arabic.model.PlayerController StationModel) {
        this.stationModel = StationModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 5 that setVariable routes to this setter, so observers of that property
        // are told before the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setCategory(com.calvimex.arabic.dto.CategoryDto Category) {
        this.category = Category;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Id 3 matches the setCategory branch in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Returns false and changes nothing for any id other than 5 or 3. A value of the wrong type
     * for either id fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setStationModel((com.calvimex.arabic.model.PlayerController) variable);
        } else if (3 == variableId) {
            setCategory((com.calvimex.arabic.dto.CategoryDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Local field 0 is the included content and 1 is the isBuffering observable passed in executeBindings().
     * Only field id 0 changes mark either one dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((ContentAllStationsBinding) object, fieldId);
            case 1 :
                return onChangeStationModelIsBuffering((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(ContentAllStationsBinding Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 is in none of the masks executeBindings tests, so it only triggers a
                    // pass that reaches executeBindingsOn(content).
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStationModelIsBuffering(android.databinding.ObservableBoolean StationModelIsBuffering, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 is part of mask 0x16, so a buffering change recomputes only the play
                    // button's visibility.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so bits set by a setter while views are being
     * written stay for the next executeBindings().
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleWithCount = null;
        android.view.View.OnClickListener stationModelHandleClickPlayButtonAndroidViewViewOnClickListenerNull = null;
        java.lang.String titleStringValue = null;
        com.calvimex.arabic.model.PlayerController stationModel = this.stationModel;
        boolean stationModelIsBuffering = false;
        int playButtonAndroidVisibleInvisible = 0;
        int categoryPostCount = 0;
        com.calvimex.arabic.dto.CategoryDto category = this.category;

        // 0x16 covers isBuffering (0x2), stationModel (0x4) and a full invalidate (0x10). Any of
        // them changes the play button's visibility.
        if ((dirtyFlags & 0x16L) != 0) {


                // The listener is rebuilt only for model or full changes. With a null model the
                // local stays null, and the write under 0x14 then clears the button's click
                // listener.
                if ((dirtyFlags & 0x14L) != 0 && stationModel != null) {
                    // read stationModel::handleClick
                    stationModelHandleClickPlayButtonAndroidViewViewOnClickListenerNull = (((listener == null) ? (listener = new OnClickListenerImpl()) : listener).setStation(stationModel));
                }

                android.databinding.ObservableBoolean stationModelIsBuffering1 = null;
                if (stationModel != null) {
                    // read stationModel.isBuffering
                    stationModelIsBuffering1 = stationModel.isBuffering;
                }
                // Watches the current model's isBuffering as local field 1 and drops any earlier
                // registration. A null model passes null, which leaves nothing watched.
                updateRegistration(1, stationModelIsBuffering1);


                // A null model or observable leaves the flag false, so the button is set
                // INVISIBLE, which keeps its layout space.
                if (stationModelIsBuffering1 != null) {
                    // read stationModel.isBuffering.get()
                    stationModelIsBuffering = stationModelIsBuffering1.get();
                }
            if((dirtyFlags & 0x16L) != 0) {
                if(stationModelIsBuffering) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read stationModel.isBuffering ? View.VISIBLE : View.INVISIBLE
                playButtonAndroidVisibleInvisible = ((stationModelIsBuffering) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {


                // A null category leaves the title null and the count 0, giving "null (0
                // Stations)". With title "Pop" and post_count 12 the text is "Pop (12 Stations)".
                if (category != null) {
                    // read category.title
                    titleStringValue = category.title;
                    // read category.post_count
                    categoryPostCount = category.post_count;
                }
                // read category.title + " ("
                titleStringValue = titleStringValue + " (";
                // read category.title + " (" + category.post_count
                titleWithCount = titleStringValue + categoryPostCount;
                // read (category.title + " (" + category.post_count) + " Stations)"
                titleWithCount = titleWithCount + " Stations)";
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // Each view write uses the same mask as the computation above, so a local is only
            // written once it has been computed.
            this.playButton.setOnClickListener(stationModelHandleClickPlayButtonAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.playButton.setVisibility(playButtonAndroidVisibleInvisible);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleWithCount);
        }
        // Runs on every pass, whatever the flags, so the included content always gets its own
        // pending bindings applied.
        executeBindingsOn(content);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calvimex.arabic.model.PlayerController station;
        public OnClickListenerImpl setStation(com.calvimex.arabic.model.PlayerController station) {
            this.station = station;
            // Returning null for a null station makes the caller install no listener instead of
            // one that would call through null.
            return station == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Only reachable after setStation with a non-null model, since the binding attaches
            // this instance only in that case.
            station.handleClick(arg0);
        }
    }
    /**
     * All bits start set. The constructor's invalidateAll() then narrows this to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static AllStationsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating the layout sets this tag on its root. Any other view, including one with no
        // tag, is rejected with a RuntimeException.
        if (!"layout/fragment_allstations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AllStationsBinding(bindingComponent, view);
    }

}
