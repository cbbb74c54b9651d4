/*
 * Binds one CategoryDto to a list row: its title fills one text view and its post_count fills a
 * second as "<count> Total Stations", while the other views are only exposed as fields.
 * setCategory and invalidateAll record what changed in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those flags under the object's lock, then writes the two
 * text views. The constructor maps the inflated tree into an 11-slot array, and the static bind
 * checks the root's tag before constructing.
 */
package com.calvimex.arabic.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.calvimex.arabic.R;

public class ItemHomeFavAdapterBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 10 of the bindings array. These views are found by id, and the
     * constructor only casts them, without clearing a tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 3);
        sViewsWithIds.put(R.id.iBtnRemoveFromFav, 4);
        sViewsWithIds.put(R.id.cen, 5);
        sViewsWithIds.put(R.id.tvTotalCount, 6);
        sViewsWithIds.put(R.id.btn_ShowAllStations, 7);
        sViewsWithIds.put(R.id.tv_ShowAllStations, 8);
        sViewsWithIds.put(R.id.tv_ShowLocalStations, 9);
        sViewsWithIds.put(R.id.btn_ShowLocalStations, 10);
    }
    // views
    public final com.calvimex.arabic.uiviews.ImageButtonWithObject btnRemoveFromFav;
    public final com.calvimex.arabic.uiviews.ImageButtonWithObject btnShowAllStations;
    public final com.calvimex.arabic.uiviews.ImageButtonWithObject btnShowLocalStations;
    public final View centerView;
    public final RelativeLayout mainContainer;
    // variables
    private com.calvimex.arabic.dto.CategoryDto category;
    /**
     * Bit 0x1 means category was set and bit 0x2 means a full rebind. The initial -1 is replaced
     * by 0x2 when the constructor calls invalidateAll().
     */
    private long mDirtyFlags = -1;

    /**
     * Slots 0 to 2 hold the views located by their binding tags. Only mboundView1, the title, and
     * mboundView2, the count text, receive data in executeBindings.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final com.calvimex.arabic.uiviews.TextViewHelvatica mboundView2;
    public final com.calvimex.arabic.uiviews.TextViewHelvatica tvShowAllStations;
    public final com.calvimex.arabic.uiviews.TextViewHelvatica tvShowLocalStations;
    public final com.calvimex.arabic.uiviews.TextViewHelvatica tvTotalCount;

    /**
     * Pulls every view out of root once, keeps it in a final field and schedules the first full
     * bind. The static bind is the checked way in.
     */
    public ItemHomeFavAdapterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 matches this layout having no observed fields, so onFieldChange(int, Object, int) always
        // returns false.
        super(bindingComponent, root, 0);
        // 11 is the slot count, one more than the highest index, 10, used in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnRemoveFromFav = (com.calvimex.arabic.uiviews.ImageButtonWithObject) bindings[4];
        this.btnShowAllStations = (com.calvimex.arabic.uiviews.ImageButtonWithObject) bindings[7];
        this.btnShowLocalStations = (com.calvimex.arabic.uiviews.ImageButtonWithObject) bindings[10];
        this.centerView = (View) bindings[5];
        this.mainContainer = (android.widget.RelativeLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the tag-located views have their tag cleared here. Views found by id in
        // sViewsWithIds keep whatever tag they had.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[2];
        this.mboundView2.setTag(null);
        this.tvShowAllStations = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[8];
        this.tvShowLocalStations = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[9];
        this.tvTotalCount = (com.calvimex.arabic.uiviews.TextViewHelvatica) bindings[6];
        // Records this binding on the root. The invalidateAll call that follows makes the first
        // executeBindings pass see 0x2 and write both texts.
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x2 alone is enough: every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the category, sets bit 0x1, announces the change under id 2 (the same id setVariable
     * accepts) and asks for a rebind. The views are written later in executeBindings, not here.
     */
    public void setCategory(com.calvimex.arabic.dto.CategoryDto category) {
        this.category = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Returns false for any id but 2. For id 2 the value is cast to CategoryDto, so a non-null
     * object of another type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setCategory((com.calvimex.arabic.dto.CategoryDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Observable field changes; this layout observes none.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Applies the dirty bindings to the views.
    @Override
    protected void executeBindings() {
        // postCount starts at 0 and both strings at null, so a null category still yields defined
        // values to write.
        long dirtyFlags = 0;
        int postCount = 0;
        java.lang.String totalStationsText = null;
        java.lang.String categoryTitle = null;

        synchronized(this) {
            // Snapshot and clear under the lock. Bits set by setCategory after this point survive
            // and make hasPendingBindings() report true.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calvimex.arabic.dto.CategoryDto category = this.category;

        // 0x3 covers bit 0x1 (category set) and bit 0x2 (full rebind). Either bit recomputes both
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // With post_count 12 the count text becomes "12 Total Stations". With a null
                // category the title stays null and the count text is "0 Total Stations".
                if (category != null) {
                    // read category.title
                    categoryTitle = category.title;
                    // read category.post_count
                    postCount = category.post_count;
                }


                // read (category.post_count + " Total Stations")
                totalStationsText = (postCount + " Total Stations");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, categoryTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, totalStationsText);
        }
    }
    /**
     * Throws unless root's tag equals the layout tag string. A root with no tag fails the equals
     * check, and the message ends in "null".
     */
    public static  ItemHomeFavAdapterBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_home_fav_adapter_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemHomeFavAdapterBinding(bindingComponent, root);
    }
}
