/*
 * Binds one CategoryDto to a selectable list row: its title, a count line ending in " Stations"
 * and an icon that shows whether the category's isFavorite is set. setCategory marks flag 0x2, a
 * change to isFavorite reaches onFieldChange through slot 0 and marks 0x1, and invalidateAll sets
 * 0x4 for a full pass. executeBindings copies and clears these flags under the lock, recomputes
 * the text group (mask 0x6) and the icon group (mask 0x7), and then writes each to its views.
 */
package com.calvimex.arabic.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import com.calvimex.arabic.R;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

public class CategorySelectItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // center is found by id into slot 4, so the mapped array needs 5 entries.
        sViewsWithIds.put(R.id.center, 4);
    }

    public final View centerView;
    public final ImageView iconImage;
    private final LinearLayout container;
    private final TextViewHelvatica titleText;
    public final TextViewHelvatica postCountText;
    // variables
    private CategoryDto category;

    public CategorySelectItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the category's isFavorite.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.centerView = (View) bindings[4];
        this.iconImage = (ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextViewHelvatica) bindings[1];
        this.titleText.setTag(null);
        this.postCountText = (TextViewHelvatica) bindings[2];
        this.postCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both group masks 0x6 and 0x7, so this flag alone forces every view
                // to be rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setCategory(CategoryDto category) {
        // Null is allowed: title becomes null, the count 0 gives "0 Stations" and the icon shows
        // ic_unselected.
        this.category = category;
        synchronized(this) {
            // Flag 0x2 is in both masks, because text and icon all come from the category.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false, and a non-CategoryDto value for
        // id 1 throws ClassCastException.
        if (1 == variableId) {
            setCategory((CategoryDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsFavorite((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsFavorite(ObservableBoolean IsFavorite, int fieldId) {
        // Observable set() reports field id 0, so only that id marks 0x1 and causes a rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared in one locked step, so a change during the pass sets a
            // new flag for the next one.
            mDirtyFlags = 0;
        }
        int categoryPost_count = 0;
        ObservableBoolean categoryIsFavorite = null;
        String categoryTitle = null;
        CategoryDto category = this.category;
        java.lang.String categoryPost_countStringStations = null;
        boolean isFavorite = false;
        Drawable selectionDrawable = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Text group: only category (0x2) or full (0x4), since neither value is
                // observable; post_count is an int, so 12 gives "12 Stations" and the line is
                // never null.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (category != null) {
                                // read category.title
                                categoryTitle = category.title;
                                // read category.post_count
                                categoryPost_count = category.post_count;
                        }
                        // read (category.post_count) + (" Stations")
                        categoryPost_countStringStations = (categoryPost_count) + (" Stations");
                }
                // Mask 0x7 means any flag, so replacing the category also moves slot 0's listener
                // to the new isFavorite, and a null one drops it.
                if ((dirtyFlags & 0x7L) != 0) {
                        if (category != null) {
                                // read category.isFavorite
                                categoryIsFavorite = category.isFavorite;
                        }
                        updateRegistration(0, categoryIsFavorite);


                        // A null category or observable leaves isFavorite false; true picks
                        // ic_selected, false ic_unselected, both resolved through iconImage's
                        // context.
                        if (categoryIsFavorite != null) {
                                // read category.isFavorite.get()
                                isFavorite = categoryIsFavorite.get();
                        }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(isFavorite) {
                                    dirtyFlags |= 0x10L;
                        }
                        else {
                                    dirtyFlags |= 0x8L;
                        }
                    }


                        // read isFavorite ? @drawable/ic_selected : @drawable/ic_unselected
                        selectionDrawable = isFavorite ? getDrawableFromResource(iconImage, R.drawable.ic_selected) : getDrawableFromResource(iconImage, R.drawable.ic_unselected);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, selectionDrawable);
        }
        // Toggling isFavorite (0x1 only) skips this block, so title and count stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, categoryTitle);
            TextViewBindingAdapter.setText(this.postCountText, categoryPost_countStringStations);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): category.isFavorite
        flag 1 (0x2L): category
        flag 2 (0x4L): null
    flag mapping end*/

    public static CategorySelectItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag equals this layout's tag string, null
        // included.
        if (!"layout/item_categoryselect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategorySelectItemBinding(bindingComponent, view);
    }

}
