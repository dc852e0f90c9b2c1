/*
 * Lets a WebView take part in AndroidX nested scrolling by delegating the NestedScrollingChild
 * methods to a NestedScrollingChildHelper, with type 0 (touch) wherever the helper takes a type.
 * onTouchEvent drives the exchange. A down event starts a vertical nested scroll, each move offers
 * the vertical distance to the parent before and after the WebView scrolls itself, and up or
 * cancel stops it. Fields carry state between the events of one gesture.
 */
package com.sap.cloud.mobile.foundation.authentication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

/** WebView that implements NestedScrollingChild. */
public class NestedWebView extends WebView implements NestedScrollingChild {
  /**
   * Output arrays reused on every move event. Index 1 receives the vertical window shift and the
   * vertical distance the parent consumed.
   */
  public final int[] offsetInWindow = new int[2];
  public final int[] consumed = new int[2];
  public int lastY;
  /**
   * Total vertical distance this view has shifted in the window during the current gesture. It is
   * reset on each down event.
   */
  public int scrollOffset;
  public final NestedScrollingChildHelper childHelper;

  public NestedWebView(Context context, AttributeSet attrs) {
    super(context, attrs, android.R.attr.webViewStyle);
    childHelper = new NestedScrollingChildHelper(this);
    setNestedScrollingEnabled(true);
  }

  @Override
  public final boolean isNestedScrollingEnabled() {
    return childHelper.isNestedScrollingEnabled();
  }

  @Override
  public void setNestedScrollingEnabled(boolean enabled) {
    childHelper.setNestedScrollingEnabled(enabled);
  }

  @Override
  public final boolean startNestedScroll(int axes) {
    return childHelper.startNestedScroll(axes, 0);
  }

  @Override
  public final void stopNestedScroll() {
    childHelper.stopNestedScroll(0);
  }

  @Override
  public final boolean hasNestedScrollingParent() {
    return childHelper.hasNestedScrollingParent(0);
  }

  @Override
  public final boolean dispatchNestedScroll(
      int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
    return childHelper.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0);
  }

  @Override
  public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
    return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
  }

  @Override
  public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
    return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent e) {
    // Works on a copy, so the offsets applied below never change the event the caller passed in.
    MotionEvent event = MotionEvent.obtain(e);
    final int action = event.getActionMasked();

    if (action == MotionEvent.ACTION_DOWN) {
      scrollOffset = 0;
    }

    int eventY = (int) event.getY();
    // eventY is read before this shift, so lastY and dy follow raw finger positions while the
    // WebView sees coordinates corrected by scrollOffset.
    event.offsetLocation(0, scrollOffset);

    boolean result = false;
    switch (action) {
      case MotionEvent.ACTION_MOVE:
        // Positive when the finger moves up. For example, lastY 500 and eventY 480 give dy 20, and
        // if the parent consumes 15, then 5 remains.
        int dy = lastY - eventY;
        if (dispatchNestedPreScroll(0, dy, consumed, offsetInWindow)) {
          dy -= consumed[1];
          // Subtracting the window shift keeps the next dy measured from where the view now sits.
          lastY = eventY - offsetInWindow[1];
          event.offsetLocation(0, -offsetInWindow[1]);
          scrollOffset += offsetInWindow[1];
        }

        result = super.onTouchEvent(event);

        if (dispatchNestedScroll(0, offsetInWindow[1], 0, dy, offsetInWindow)) {
          event.offsetLocation(0, offsetInWindow[1]);
          scrollOffset += offsetInWindow[1];
          lastY -= offsetInWindow[1];
        }
        break;
      case MotionEvent.ACTION_DOWN:
        result = super.onTouchEvent(event);
        lastY = eventY;
        startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        result = super.onTouchEvent(event);
        stopNestedScroll();
        break;
    }

    return result;
  }
}
