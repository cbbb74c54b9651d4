/*
 * Maps the eleven views of the layout by id and passes them, cast to their widget types, to the
 * CategoryItemBinding constructor. This class keeps only the root LinearLayout itself. There are
 * no variables and no observed fields, so the dirty flag only records that a rebind was requested,
 * and executeBindings clears it without updating any view.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

/**
 * Binding for layout/content_download.xml. All views are found by id and handed to
 * CategoryItemBinding; nothing is bound.
 */
public class ContentFunPortraitBinding extends CategoryItemBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a slot of the bindings array, 1 to 11. Slot 0 is the root, so the array
     * needs 12 entries, which matches the count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.btnDownloadMainApp, 3);
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.firstRow, 5);
        sViewsWithIds.put(R.id.secondRow, 6);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.thirdRow, 8);
        sViewsWithIds.put(R.id.fourthRow, 9);
        sViewsWithIds.put(R.id.caption, 10);
        sViewsWithIds.put(R.id.footer, 11);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public ContentFunPortraitBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the views first so that the private constructor can hand the array's entries to
        // super, which has to be its first call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ContentFunPortraitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts go by slot number, so each one must match the type of the view whose id sits
        // at that slot in sViewsWithIds; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextViewHelvatica) bindings[2]
            , (Button) bindings[3]
            , (CardView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (TextViewHelvatica) bindings[10]
            , (LinearLayout) bindings[11]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single 0x1 bit and asks for a rebind, which later runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * No variables exist, so every id is refused.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
