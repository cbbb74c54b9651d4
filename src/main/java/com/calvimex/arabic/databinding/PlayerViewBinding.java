/*
 * Exposes the fifteen views of the player_view layout as typed fields for a video player screen:
 * surface, aspect-ratio frame, shutter, subtitles, state and debug text, control buttons, progress
 * bar and replay button. It has no variables, includes or observed fields, so a rebind does
 * nothing beyond clearing its dirty flag, and callers work with the views directly. The static
 * block assigns slots 1 to 14 by resource id, and the root takes slot 0.
 */
package com.calvimex.arabic.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.text.SubtitleLayout;
import com.calvimex.arabic.R;

public class PlayerViewBinding extends ViewDataBinding {

    /**
     * The layout has no includes, so mapBindings receives a null include table.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Created at declaration rather than in the static block, so the puts there run on an existing
     * map.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final Button audioButton;
    public final LinearLayout controlsRoot;
    public final TextView debugText;
    public final TextView playerStateText;
    public final ProgressBar progressBar;
    public final ImageButton replayButton;
    public final Button retryButton;
    /**
     * The root is the only view matched by tag, so it alone has its tag cleared in the
     * constructor.
     */
    public final FrameLayout rootLayout;

    private long dirtyFlags = -1;

    public PlayerViewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // 15 slots: one for the root plus the fourteen id mappings.
        final Object[] bindings =
                mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        // Each cast must match the layout's view class. A mismatch throws ClassCastException
        // during construction.
        this.audioButton = (Button) bindings[9];
        this.controlsRoot = (LinearLayout) bindings[7];
        this.debugText = (TextView) bindings[6];
        this.playerStateText = (TextView) bindings[5];
        this.progressBar = (ProgressBar) bindings[13];
        this.replayButton = (ImageButton) bindings[14];
        this.retryButton = (Button) bindings[12];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shutter = (View) bindings[3];
        this.subtitlesView = (SubtitleLayout) bindings[4];
        this.surfaceView = (SurfaceView) bindings[2];
        this.textControlsButton = (Button) bindings[10];
        this.verboseLogButton = (Button) bindings[11];
        this.videoControlsButton = (Button) bindings[8];
        this.aspectRatioFrame = (AspectRatioFrameLayout) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses. A rebind simply resets it to zero.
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
     * This layout has no variables, so any id returns false.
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
        // There are no view properties to set, so taking and zeroing the flags is the whole
        // rebind, and hasPendingBindings then reports false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    static {
        viewsWithIds.put(R.id.video_frame, 1);
        viewsWithIds.put(R.id.surface_view, 2);
        viewsWithIds.put(R.id.shutter, 3);
        viewsWithIds.put(R.id.subtitles, 4);
        viewsWithIds.put(R.id.player_state_view, 5);
        viewsWithIds.put(R.id.debug_text_view, 6);
        viewsWithIds.put(R.id.controls_root, 7);
        viewsWithIds.put(R.id.video_controls, 8);
        viewsWithIds.put(R.id.audio_controls, 9);
        viewsWithIds.put(R.id.text_controls, 10);
        viewsWithIds.put(R.id.verbose_log_controls, 11);
        viewsWithIds.put(R.id.retry_button, 12);
        viewsWithIds.put(R.id.progressBarPlayer, 13);
        viewsWithIds.put(R.id.replayBtn, 14);
    }
    public final View shutter;
    public final com.google.android.exoplayer.text.SubtitleLayout subtitlesView;
    public final android.view.SurfaceView surfaceView;
    public final Button textControlsButton;
    public final Button verboseLogButton;
    public final Button videoControlsButton;
    public final com.google.android.exoplayer.AspectRatioFrameLayout aspectRatioFrame;

    public static PlayerViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this layout string is accepted. Any other tag throws.
        if (!"layout/player_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:"+ view.getTag());
        }
        return new PlayerViewBinding(bindingComponent, view);
    }
}
