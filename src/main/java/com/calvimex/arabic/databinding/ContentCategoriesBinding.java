/*
 * Binds the category-selection content layout: a RelativeLayout root with a category RecyclerView,
 * a fast scroller, a card with a done button and three text views. All seven child views are found
 * by id, and there are no includes, observed fields or variables. One dirty bit marks a full
 * invalidation, and a bind pass only clears it, leaving the view contents to the code that uses
 * these fields.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.calvimex.arabic.R;
import com.calvimex.arabic.uiviews.RecyclerViewFastScroller;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

public class ContentCategoriesBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button doneButton;
    public final CardView cardSelect;
    public final RecyclerViewFastScroller fastScroller;
    public final RecyclerView categoriesRecycler;
    public final TextViewHelvatica atLeastText;
    public final TextViewHelvatica catText;
    public final TextViewHelvatica selectedCountText;
    private long mDirtyFlags = -1L;
    private final RelativeLayout root;

    static {
        // No includes, so the root plus seven id-mapped views fill the eight slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order: count text 1, at-least text 2, recycler 3, fast scroller 4, card 5, category
        // text 6, done button 7.
        sViewsWithIds.put(R.id.tvCatSelectedCount, 1);
        sViewsWithIds.put(R.id.tvAtlease, 2);
        sViewsWithIds.put(R.id.rcvCategories, 3);
        sViewsWithIds.put(R.id.fastscroller, 4);
        sViewsWithIds.put(R.id.cardV_SelectCat, 5);
        sViewsWithIds.put(R.id.tvCat, 6);
        sViewsWithIds.put(R.id.btn_Done, 7);
    }

    public ContentCategoriesBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, matching the onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // Array size 8 must stay one more than the highest slot in sViewsWithIds, or the casts
        // below would index past its end.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.doneButton = (Button) bindings[7];
        this.cardSelect = (CardView) bindings[5];
        this.fastScroller = (RecyclerViewFastScroller) bindings[4];
        this.root = (RelativeLayout) bindings[0];
        // Clears the root's layout tag string before setRootTag attaches this binding.
        this.root.setTag(null);
        this.categoriesRecycler = (RecyclerView) bindings[3];
        this.atLeastText = (TextViewHelvatica) bindings[2];
        this.catText = (TextViewHelvatica) bindings[6];
        this.selectedCountText = (TextViewHelvatica) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static ContentCategoriesBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag is refused with an exception that shows the tag.
        if ("layout/content_categories_0".equals(view.getTag())) {
            return new ContentCategoriesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used here.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending exactly while bit 1 is set.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.mDirtyFlags;
            // Nothing is written to the views; the pass only resets the flag.
            this.mDirtyFlags = 0;
        }
    }

}
