package com.calvimex.arabic.uiviews;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Fast-scroll strip with a handle that follows the list and scrolls it when dragged. None of the
 * lists it serves indexes sections, so the layout's bubble stays hidden. Touches do nothing until
 * setViewsToUse has inflated the handle.
 */
public class RecyclerViewFastScroller extends LinearLayout {
    private View handle;
    private RecyclerView recyclerView;
    private int viewHeight;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (handle != null && !handle.isSelected()) {
                float proportion = (float) recyclerView.computeVerticalScrollOffset()
                        / ((float) recyclerView.computeVerticalScrollRange() - viewHeight);
                setHandlePosition(viewHeight * proportion);
            }
        }
    };

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    /**
     * Inflates layoutId into this view and takes the handle from it; the bubble is left as the
     * layout has it (invisible).
     */
    public void setViewsToUse(int layoutId, int bubbleId, int handleId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        handle = findViewById(handleId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches left of the handle column pass through.
                if (event.getX() < handle.getX() - ViewCompat.getPaddingStart(handle)) {
                    return false;
                }
                handle.setSelected(true);
                // a touch also moves the handle to the touch position
            case MotionEvent.ACTION_MOVE:
                setHandlePosition(event.getY());
                setRecyclerViewPosition(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        // The ends snap to the first and last item.
        float proportion;
        if (handle.getY() == 0) {
            proportion = 0f;
        } else if (handle.getY() + handle.getHeight() >= viewHeight - 5) {
            proportion = 1f;
        } else {
            proportion = y / (float) viewHeight;
        }
        int targetPos = clamp(0, itemCount - 1, (int) (proportion * itemCount));
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPos, 0);
    }

    private int clamp(int min, int max, int value) {
        return Math.min(Math.max(min, value), max);
    }

    private void setHandlePosition(float y) {
        int handleHeight = handle.getHeight();
        handle.setY(clamp(0, viewHeight - handleHeight, (int) (y - handleHeight / 2)));
    }
}
