/*
 * Wraps the activity_local_video_player layout: a RelativeLayout root holding an included
 * video_player_view, exposed as a VideoPlayerViewBinding. The layout declares no variables, so the
 * include, observed in local slot 0, is its only source of changes. executeBindings clears its own
 * mask and then flushes the include.
 */
package com.calvimex.arabic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ActivityLocalVideoPlayerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;
    public final VideoPlayerViewBinding videoPlayerView;

    /**
     * Bit 0x1 marks a change in the include and 0x2 a full invalidation; -1 holds only until the
     * constructor runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityLocalVideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local slot, used for the included binding.
        super(bindingComponent, root, 1);
        // Two slots: 0 is the root and 1 is the include described in sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoPlayerView = (VideoPlayerViewBinding) bindings[1];
        // Routes the include's rebind requests through this binding.
        this.setContainedBinding(videoPlayerView);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include as well, so the first pass binds both.
        videoPlayerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work left in the include even when this binding's own mask is empty.
        if (videoPlayerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id is reported as unrecognised.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoPlayerView((VideoPlayerViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoPlayerView(VideoPlayerViewBinding VideoPlayerView, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change; any other id returns false and does not
            // rebind.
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
            mDirtyFlags = 0;
        }
        // The only bindable content is the include, so a pass here just runs its pending bindings.
        executeBindingsOn(videoPlayerView);
    }

    public static ActivityLocalVideoPlayerBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Throws when the view was not inflated from this layout.
        if(!"layout/activity_local_video_player_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityLocalVideoPlayerBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): videoPlayerView
        flag 1 (0x2L): null
    flag mapping end*/
    static {
        sIncludes = new IncludedLayouts(2);
        // The include sits in the root at index 0 and fills index 1.
        sIncludes.setIncludes(0, new String[]{"video_player_view"}, new int[]{1}, new int[]{com.calvimex.arabic.R.layout.video_player_view});
        sViewsWithIds = null;
    }
}
