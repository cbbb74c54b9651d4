/*
 * Exposes the views of the video_player_view layout: an AspectRatioFrameLayout holding the
 * SurfaceView, a shutter, a subtitle layout, state and debug text, a row of control buttons, retry
 * and replay buttons and a progress bar, all under a FrameLayout root. It has no variables and no
 * observed fields, so the binding serves only as a typed view lookup. Its pass clears the dirty
 * mask, and the screen that includes this layout flushes it through its own executeBindings.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageButton;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.text.SubtitleLayout;

public class VideoPlayerViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final Button audioControls;
    public final LinearLayout controlsRoot;
    public final TextView debugTextView;
    public final TextView playerStateView;
    public final ProgressBar progressBarPlayer;
    public final AppCompatImageButton replayButton;
    public final Button retryButton;
    public final FrameLayout rootLayout;
    public final View shutter;
    public final SubtitleLayout subtitles;
    public final SurfaceView surfaceView;
    public final Button textControls;
    public final Button verboseLogControls;
    public final Button videoControls;
    public final AspectRatioFrameLayout videoFrame;

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass, even before
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public VideoPlayerViewBinding(DataBindingComponent bindingComponent, View root) {
        // No observed local slots, so a change can only come from invalidateAll.
        super(bindingComponent, root, 0);
        // Fifteen slots: the root at 0 and fourteen id views at 1 to 14, in the order listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.audioControls = (Button) bindings[9];
        this.controlsRoot = (LinearLayout) bindings[7];
        this.debugTextView = (TextView) bindings[6];
        this.playerStateView = (TextView) bindings[5];
        // The progress bar and replay button sit at the highest indexes, 13 and 14, although they
        // are declared among the other fields.
        this.progressBarPlayer = (ProgressBar) bindings[13];
        this.replayButton = (AppCompatImageButton) bindings[14];
        this.retryButton = (Button) bindings[12];
        this.rootLayout = (FrameLayout) bindings[0];
        // rootLayout is public here, unlike most bindings in this package, and its mapping tag is
        // cleared.
        this.rootLayout.setTag(null);
        this.shutter = (View) bindings[3];
        this.subtitles = (SubtitleLayout) bindings[4];
        this.surfaceView = (SurfaceView) bindings[2];
        this.textControls = (Button) bindings[10];
        this.verboseLogControls = (Button) bindings[11];
        this.videoControls = (Button) bindings[8];
        this.videoFrame = (AspectRatioFrameLayout) bindings[1];
        setRootTag(root);
        // Schedules the first pass; when this binding is included elsewhere, the parent also calls
        // invalidateAll and executeBindingsOn on it.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, meaning a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own mask is checked, since there is no include to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A pass has nothing to bind; resetting the mask is what makes hasPendingBindings
            // return false afterward.
            mDirtyFlags = 0;
        }
    }

    public static VideoPlayerViewBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Rejects any view not tagged as the root of video_player_view.
        if(!"layout/video_player_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new VideoPlayerViewBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The indexes assigned here must match the casts in the constructor; a mismatch would
        // throw ClassCastException during construction.
        sViewsWithIds.put(com.calvimex.arabic.R.id.video_frame, 1);
        sViewsWithIds.put(com.calvimex.arabic.R.id.surface_view, 2);
        sViewsWithIds.put(com.calvimex.arabic.R.id.shutter, 3);
        sViewsWithIds.put(com.calvimex.arabic.R.id.subtitles, 4);
        sViewsWithIds.put(com.calvimex.arabic.R.id.player_state_view, 5);
        sViewsWithIds.put(com.calvimex.arabic.R.id.debug_text_view, 6);
        sViewsWithIds.put(com.calvimex.arabic.R.id.controls_root, 7);
        sViewsWithIds.put(com.calvimex.arabic.R.id.video_controls, 8);
        sViewsWithIds.put(com.calvimex.arabic.R.id.audio_controls, 9);
        sViewsWithIds.put(com.calvimex.arabic.R.id.text_controls, 10);
        sViewsWithIds.put(com.calvimex.arabic.R.id.verbose_log_controls, 11);
        sViewsWithIds.put(com.calvimex.arabic.R.id.retry_button, 12);
        sViewsWithIds.put(com.calvimex.arabic.R.id.progressBarPlayer, 13);
        sViewsWithIds.put(com.calvimex.arabic.R.id.replayBtn, 14);
    }
}
