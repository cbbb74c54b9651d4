/*
 * Gives typed access to the ten views of the popup_webview layout: a CardView root, a song input
 * layout with its edit text, a close button, a WebView, a container with an image, a plain view, a
 * typewriter text and a progress bar. No variables, includes or observed fields exist, so
 * rebinding only resets the dirty flag. The constructor places each view by the slot number
 * assigned in the static block and casts it to its field type.
 */
package com.calvimex.arabic.databinding;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.calvimex.arabic.R;
import com.calvimex.arabic.uiviews.TextViewHelvatica;

public class PopupWebviewBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Slots 1 to 9 come from these id mappings, and slot 0 is the root card.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final ImageButton closeLyricsButton;
    public final ImageView imageView;

    public final RelativeLayout container;
    public final TextInputLayout songInputLayout;
    public final TextViewHelvatica typewriterText;
    public final View vxView;
    public final WebView webView;

    private long dirtyFlags = -1;

    public PopupWebviewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        // Each cast must match the layout's view class. A mismatch throws ClassCastException
        // during construction.
        this.songEditText = (TextInputEditText) bindings[2];
        this.closeLyricsButton = (ImageButton) bindings[3];
        this.imageView = (ImageView) bindings[6];
        this.rootCard = (CardView) bindings[0];
        // The root card is the only view matched by tag, so it alone has its tag cleared.
        this.rootCard.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.container = (RelativeLayout) bindings[5];
        this.songInputLayout = (TextInputLayout) bindings[1];
        this.typewriterText = (TextViewHelvatica) bindings[8];
        this.vxView = (View) bindings[7];
        this.webView = (WebView) bindings[4];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks the whole binding stale until executeBindings zeroes it.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the whole rebind, after which hasPendingBindings reports false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    static {
        viewsWithIds.put(R.id.tilSong, 1);
        viewsWithIds.put(R.id.etCurrentSong, 2);
        viewsWithIds.put(R.id.iBtn_CloseLyrics, 3);
        viewsWithIds.put(R.id.webView, 4);
        viewsWithIds.put(R.id.sd, 5);
        viewsWithIds.put(R.id.imageView, 6);
        viewsWithIds.put(R.id.vx, 7);
        viewsWithIds.put(R.id.tvTypeWriter, 8);
        viewsWithIds.put(R.id.progressBar, 9);
    }
    public final TextInputEditText songEditText;
    /**
     * Private, so callers reach the root through getRoot rather than through this field.
     */
    private final android.support.v7.widget.CardView rootCard;
    public final android.widget.ProgressBar progressBar;

    public static PopupWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout string is accepted. Any other tag throws.
        if (!"layout/popup_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new PopupWebviewBinding(bindingComponent, view);
    }
}
