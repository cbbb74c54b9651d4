/*
 * Binds one CategoryDto to a list row with the category title, a station count line, and a heart
 * button whose drawable follows the category's observable isFavorite flag. setCategory and changes
 * to isFavorite each set a bit in mDirtyFlags and request a rebind. executeBindings redraws the
 * heart on any pending work, but rewrites the two texts only for a new category or a full
 * invalidation. The button and a centre view are public; the text views stay private to the
 * binding.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.calvimex.arabic.R;
import com.calvimex.arabic.dto.CategoryDto;
import com.calvimex.arabic.uiviews.ImageButtonWithObject;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

public class ItemAddToFavBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButtonWithObject btnFavorite;
    private CategoryDto category;
    /**
     * Bits: 1 means isFavorite changed, 2 means a new category, and 4 means a full invalidation.
     * Accessed only under synchronized(this).
     */
    private long mDirtyFlags;
    private final LinearLayout layoutRoot;
    private final TextViewHelvatica tvStationCount;
    private final TextViewHelvatica tvTitle;
    public final View viewCenter;

    public ItemAddToFavBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the category's isFavorite.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;

        // Indices 0 to 3 come from binding tags and are cleared below. Index 4, viewCenter, is
        // found by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.viewCenter = (View) bindings[4];
        this.btnFavorite = (ImageButtonWithObject) bindings[3];
        this.btnFavorite.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextViewHelvatica) bindings[1];
        this.tvTitle.setTag(null);
        this.tvStationCount = (TextViewHelvatica) bindings[2];
        this.tvStationCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false without touching state.
        if (2 == variableId) {
            setCategory((CategoryDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCategory(CategoryDto category) {
        this.category = category;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                // Slot 0 is the isFavorite registered in executeBindings. Returning true makes the
                // base class schedule a rebind.
                result = onChangeCategoryIsFavorite((ObservableBoolean) object, fieldId);
                break;
        }
        return result;
    }

    private boolean onChangeCategoryIsFavorite(ObservableBoolean isFavorite, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            // Only field id 0, the whole-value change, marks the heart dirty.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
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
            // Snapshot and clear under the lock, so a change during the pass triggers another
            // rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int categoryPostCount = 0;
        Drawable categoryIsFavoriteBtnFavoriteAndroidDrawableIcHeartBtnFavoriteAndroidDrawableIcHeartUnselected = null;
        CategoryDto category = this.category;
        String categoryTitle = null;
        String categoryPostCountJavaLangStringEmptyStringStations = null;
        ObservableBoolean categoryIsFavorite = null;
        boolean categoryIsFavoriteJavaLangBooleanFalse = false;
        // Mask 7 matches every bit, so the heart is recomputed on any pending work. Example: a
        // favourite toggle gives dirtyFlags 1, which redraws the heart, while 6 & 1 is 0 and the
        // texts are skipped.
        if ((7 & dirtyFlags) != 0) {
            if (category != null) {
                categoryIsFavorite = category.isFavorite;
            }
            // Re-points slot 0 at the current category's flag. A null category passes null and
            // drops the old listener.
            updateRegistration(0, categoryIsFavorite);

            if (categoryIsFavorite != null) {
                categoryIsFavoriteJavaLangBooleanFalse = categoryIsFavorite.get();
            }
            if ((7 & dirtyFlags) != 0) {
                if (categoryIsFavoriteJavaLangBooleanFalse) {
                    // Bits 16 and 8 go into the local copy only, since mDirtyFlags was already
                    // cleared.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }

            // True selects ic_heart. False, a null flag, or a null category selects
            // ic_heart_unselected. Both drawables are loaded through the button.
            categoryIsFavoriteBtnFavoriteAndroidDrawableIcHeartBtnFavoriteAndroidDrawableIcHeartUnselected = categoryIsFavoriteJavaLangBooleanFalse ? getDrawableFromResource(this.btnFavorite, R.drawable.ic_heart) : getDrawableFromResource(this.btnFavorite, R.drawable.ic_heart_unselected);
        }
        // Mask 6 covers only a new category or a full invalidation. title and post_count are plain
        // fields and send no change events.
        if ((6 & dirtyFlags) != 0) {
            if (category != null) {
                categoryPostCount = category.post_count;
                categoryTitle = category.title;
            }
            // A post count of 12 gives "12 Stations". With no category the count stays 0, giving
            // "0 Stations", and the title becomes null.
            categoryPostCountJavaLangStringEmptyStringStations = categoryPostCount + " Stations";
        }
        if ((7 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.btnFavorite, categoryIsFavoriteBtnFavoriteAndroidDrawableIcHeartBtnFavoriteAndroidDrawableIcHeartUnselected);
        }
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvStationCount, categoryPostCountJavaLangStringEmptyStringStations);
            TextViewBindingAdapter.setText(this.tvTitle, categoryTitle);
        }
    }

    public static ItemAddToFavBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout throws rather than being wrapped.
        if ("layout/item_add_to_fav_0".equals(view.getTag())) {
            return new ItemAddToFavBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the centre view is found by id; the other views come from binding tags.
        sViewsWithIds.put(R.id.centx, 4);
    }

}
