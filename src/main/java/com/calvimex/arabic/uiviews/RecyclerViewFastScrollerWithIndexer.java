/*
 * Draws a draggable handle and an optional bubble with a section title beside a RecyclerView. The
 * host calls inflateViews with layout and view ids, then setRecyclerView. List scrolls move the
 * handle through the scroll listener, while drags move handle and bubble and scroll the list to
 * the matching item. The handle's selected state marks an active drag, during which scroll updates
 * leave the handle alone. The adapter must implement SectionIndexer and the layout manager must be
 * a LinearLayoutManager.
 */
package com.calvimex.arabic.uiviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecyclerViewFastScrollerWithIndexer extends LinearLayout
{
  private TextView bubble;
  private View handle;
  private RecyclerView recyclerView;
  /**
   * Own height in pixels, set in onSizeChanged; all position math maps between 0 and this value.
   */
  private int viewHeight;
  private boolean initialized = false;

  private ObjectAnimator bubbleAnimator = null;

  private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
  {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
      if (bubble != null && !handle.isSelected())
      {
        // Scroll offset over scrollable distance gives 0 to 1; e.g. offset 750, range 2000 and
        // viewHeight 500 give 0.5, so y is 250.
        float proportion = (float)recyclerView.computeVerticalScrollOffset() / ((float)recyclerView.computeVerticalScrollRange() - viewHeight);
        setBubbleAndHandlePosition(viewHeight * proportion);
      }
    }
  };


  /**
   * Implemented by the adapter to give the bubble text for an adapter position.
   */
  public interface SectionIndexer
  {

    public String getSectionTitle(int sectionIndex);
  }


  public RecyclerViewFastScrollerWithIndexer(Context context)
  {
    super(context);
    init(context);
  }

  public RecyclerViewFastScrollerWithIndexer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  public RecyclerViewFastScrollerWithIndexer(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context);
  }

  protected void init(Context context)
  {
    if (!initialized)
    {
      initialized = true;

      setOrientation(HORIZONTAL);
      setClipChildren(false);

    }
  }


  /**
   * Must run before any touch or scroll reaches this view, since handle is used without a null
   * check; if the bubble id is not found, bubble stays null and every bubble step is skipped.
   */
  public void inflateViews(int layoutId, int bubbleId, int handleId)
  {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(layoutId, this, true);
    bubble = (TextView)findViewById(bubbleId);
    if (bubble != null)
      bubble.setVisibility(INVISIBLE);
    handle = findViewById(handleId);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    viewHeight = h;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    final int action = event.getAction();
    switch (action)
    {
      case MotionEvent.ACTION_DOWN:
        // Touches left of the handle's start padding are not consumed, so this view gets no
        // further events for that gesture.
        if (event.getX() < handle.getX() - ViewCompat.getPaddingStart(handle))
          return false;
        // Cancelling a running fade-out fires its listener, which marks the bubble INVISIBLE, so
        // the check below fades it in again.
        if (bubbleAnimator != null)
          bubbleAnimator.cancel();
        if (bubble != null && bubble.getVisibility() == INVISIBLE)
          showBubble();
        handle.setSelected(true);
        // a touch on the handle also moves it to the touch position
      case MotionEvent.ACTION_MOVE:
        final float y = event.getY();
        setBubbleAndHandlePosition(y);
        setRecyclerViewPosition(y);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        handle.setSelected(false);
        hideBubble();
        break;
      default:
        return super.onTouchEvent(event);
    }
    return true;
  }

  public void setRecyclerView(RecyclerView recyclerView)
  {
    // Only a different list swaps the scroll listener; passing the same one again skips this but
    // still schedules the repositioning below.
    if (this.recyclerView != recyclerView)
    {
      if (this.recyclerView != null)
        this.recyclerView.removeOnScrollListener(scrollListener);
      this.recyclerView = recyclerView;
      if (this.recyclerView == null)
        return;
      this.recyclerView.addOnScrollListener(scrollListener);
    }
    if (recyclerView == null)
      return;

    // One-shot pre-draw callback that removes itself and places the handle once the list is laid
    // out, so the start position matches the current scroll.
    recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (bubble != null && !handle.isSelected())
        {
          float proportion = (float)recyclerView.computeVerticalScrollOffset() / ((float)recyclerView.computeVerticalScrollRange() - viewHeight);
          setBubbleAndHandlePosition(viewHeight * proportion);
        }
        return true;
      }
    });
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Drops the listener and the reference so a detached panel no longer reacts to the list.
    if (recyclerView != null)
    {
      recyclerView.removeOnScrollListener(scrollListener);
      recyclerView = null;
    }
  }

  private void setRecyclerViewPosition(float y)
  {
    if (recyclerView != null)
    {
      int itemCount = recyclerView.getAdapter().getItemCount();

      float proportion;
      // A handle at the top maps to the first item and one within 5 pixels of the bottom to the
      // last, so both ends are reachable; otherwise y 250 of 500 with 40 items gives position 20,
      // and proportion 1 gives 40, clamped to 39.
      if (handle.getY() == 0)
        proportion = 0f;
      else if (handle.getY() + handle.getHeight() >= viewHeight - 5)
        proportion = 1f;
      else
        proportion = y / (float) viewHeight;
      int targetPos = clamp(0, itemCount - 1, (int)(proportion * itemCount));
      ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPos,0);

      String bubbleText = ((SectionIndexer) recyclerView.getAdapter()).getSectionTitle(targetPos);
      if (bubble != null)
        bubble.setText(bubbleText);
    }
  }

  private int clamp(int min, int max, int value)
  {
    return Math.min(Math.max(min, value), max);
  }

  private void setBubbleAndHandlePosition(float y)
  {
    int handleHeight = handle.getHeight();
    // Centres the handle on y while keeping it inside the view; e.g. a 100 pixel handle in a 500
    // pixel view at y 250 goes to 200, within 0 to 400.
    handle.setY(clamp(0, viewHeight - handleHeight, (int)(y - handleHeight / 2)));
    if (bubble != null)
    {
      int bubbleHeight = bubble.getHeight();
      // The bubble bottom sits at y, limited to stay half a handle height above the bottom edge.
      bubble.setY(clamp(0, viewHeight - bubbleHeight - handleHeight / 2, (int)(y - bubbleHeight)));
    }
  }

  private void showBubble()
  {
    if (bubble != null)
    {
      bubble.setVisibility(VISIBLE);
      if (bubbleAnimator != null)
        bubbleAnimator.cancel();
      bubbleAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 0f, 1f).setDuration(100);
      bubbleAnimator.start();
    }
  }

  private void hideBubble()
  {
    if (bubble != null)
    {
      if (bubbleAnimator != null)
        bubbleAnimator.cancel();
      bubbleAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 1f, 0f).setDuration(100);
      bubbleAnimator.addListener(new AnimatorListenerAdapter()
      {
        @Override
        public void onAnimationEnd(Animator animation)
        {
          super.onAnimationEnd(animation);
          // Both end and cancel hide the bubble and clear the field, so the next touch finds it
          // INVISIBLE and fades it back in.
          bubble.setVisibility(INVISIBLE);
          bubbleAnimator = null;
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {
          super.onAnimationCancel(animation);
          bubble.setVisibility(INVISIBLE);
          bubbleAnimator = null;
        }
      });
      bubbleAnimator.start();
    }
  }
}
