/*
 * Binds the add-to-favourites screen: a coordinator root holding a toolbar, a close icon, a text
 * view and the included addtofav_content layout. The constructor maps five slots, links the
 * included content binding as a child and invalidates everything. invalidateAll,
 * hasPendingBindings and executeBindings each forward to that child after handling this binding's
 * own mDirtyFlags. Bit 1 of the flags records a change reported by the child, and bit 2 records a
 * full invalidation. No layout variables exist, so the only work in a bind pass is the child's.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.calvimex.arabic.R;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

public class AddtofavFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AddtofavContentBinding addToFavContent;
    public final ImageView closeIcon;
    public final Toolbar toolbar;
    public final TextViewHelvatica text;
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout root;

    static {
        // Five slots: root 0, include 1, toolbar 2, close icon 3, text 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits directly inside the root (index 0) and its binding lands at index 1.
        sIncludes.setIncludes(0, new String[]{"addtofav_content"}, new int[]{1}, new int[]{R.layout.addtofav_content});
        sViewsWithIds = new SparseIntArray();
        // The toolbar, icon and text are located by id and stored at slots 2, 3 and 4.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivx, 3);
        sViewsWithIds.put(R.id.tvText, 4);
    }

    public AddtofavFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field slot, holding the included content binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.addToFavContent = (AddtofavContentBinding) bindings[1];
        // Linking the include as a child lets it take part in this binding's invalidation and
        // pending checks.
        setContainedBinding(this.addToFavContent);
        this.closeIcon = (ImageView) bindings[3];
        this.root = (CoordinatorLayout) bindings[0];
        // The root's layout tag string is cleared, then setRootTag attaches this binding.
        this.root.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.text = (TextViewHelvatica) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static AddtofavFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, is rejected with an exception that includes the tag.
        if ("layout/addtofav_fragment_0".equals(view.getTag())) {
            return new AddtofavFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 and drops bit 1, since a full invalidation covers a child change.
            this.mDirtyFlags = 2;
        }
        // The child needs its own invalidation so its views are refreshed too.
        this.addToFavContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own dirty bits give true at once; otherwise the answer is whether the child still has
        // pending bindings.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return pending;
            }
        }
        if (!this.addToFavContent.hasPendingBindings()) {
            pending = false;
        }
        return pending;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldDataBinding;
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; any other localFieldId reports no change.
                localFieldDataBinding = onChangeAddToFavContent((AddtofavContentBinding) object, fieldId);
                break;
            default:
                localFieldDataBinding = false;
                break;
        }
        return localFieldDataBinding;
    }

    private boolean onChangeAddToFavContent(AddtofavContentBinding addToFavContent, int fieldId) {
        boolean localFieldDataBinding;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // The child's fieldId 0 change sets bit 1; other field ids are ignored.
                    this.mDirtyFlags |= 1L;
                    localFieldDataBinding = true;
                    break;
                }
            default:
                localFieldDataBinding = false;
                break;
        }
        return localFieldDataBinding;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long localDirtyFlags = this.mDirtyFlags;
            // Clearing under the lock before running means a change during the pass triggers a
            // later pass.
            this.mDirtyFlags = 0;
        }
        // Runs the included content binding's pending work; this binding has none of its own.
        executeBindingsOn(this.addToFavContent);
    }

}
