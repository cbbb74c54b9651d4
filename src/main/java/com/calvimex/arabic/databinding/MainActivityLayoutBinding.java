/*
 * Binds the main_activity_layout tree: a DrawerLayout root that contains a CoordinatorLayout, an
 * included activity_home binding, two fragment containers, an ad banner, a floating button, a
 * navigation view and a menu RecyclerView. It declares no variables, so its only binding work is
 * forwarding invalidation, pending-state checks and rebinds to the included homeContent. The
 * constructor maps nine slots, casts each view to its field type and marks everything dirty.
 */
package com.calvimex.arabic.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.calvimex.arabic.R;

public class MainActivityLayoutBinding extends ViewDataBinding {

    /**
     * Nine slots: 0 the drawer root, 1 the coordinator, 2 the included activity_home, and 3 to 8
     * the views mapped by id in the static block.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(9);
    private static final SparseIntArray viewsWithIds;


    public final DrawerLayout drawerLayout;
    public final FloatingActionButton fabLipSync;

    public final FrameLayout fragContainer;
    public final FrameLayout fragContainerFullScreen;
    public final AdView adView;

    public final ActivityHomeBinding homeContent;
    /**
     * Bit 0x1 is set when homeContent reports a change and 0x2 by invalidateAll. The initial -1
     * keeps every bit set until the constructor resets it.
     */
    private long dirtyFlags = -1;

    public MainActivityLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the include, which is handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Only the two views matched by tag, slots 0 and 1, have their tags cleared. Views found
        // through viewsWithIds are left as they are.
        this.drawerLayout.setTag(null);
        this.fabLipSync = (FloatingActionButton) bindings[6];

        this.fragContainer = (FrameLayout) bindings[3];
        this.fragContainerFullScreen = (FrameLayout) bindings[5];
        this.adView = (AdView) bindings[4];
        this.homeContent = (ActivityHomeBinding) bindings[2];
        // A cast that does not match the layout's view classes throws ClassCastException here
        // during construction.
        setContainedBinding(homeContent);

        this.rootLayout = (CoordinatorLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.navView = (NavigationView) bindings[7];
        this.menuList = (RecyclerView) bindings[8];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        // Invalidating here also invalidates the included binding, so both rebuild on the next
        // pass.
        homeContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (homeContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    /**
     * This layout has no variables, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHomeContent((ActivityHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeContent(ActivityHomeBinding HomeContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(homeContent);

    }

    static {
        // The include's parent is slot 1, the CoordinatorLayout, and its binding fills slot 2 from
        // R.layout.activity_home.
        includes.setIncludes(1, new String[]{"activity_home"},
                new int[]{2},
                new int[]{R.layout.activity_home});
        // Maps resource ids to slot numbers so that mapBindings can place views that carry only an
        // id.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.fragContainer, 3);
        viewsWithIds.put(R.id.mAdView, 4);
        viewsWithIds.put(R.id.fragContainerFullScreen, 5);
        viewsWithIds.put(R.id.fab_LipSing, 6);
        viewsWithIds.put(R.id.nav_view, 7);
        viewsWithIds.put(R.id.rcv_Menu, 8);
    }
    private final CoordinatorLayout rootLayout;

    public static MainActivityLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout string is accepted. Any other tag throws.
        if (!"layout/main_activity_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new MainActivityLayoutBinding(bindingComponent, view);
    }
    public final android.support.design.widget.NavigationView navView;
    public final RecyclerView menuList;
}
