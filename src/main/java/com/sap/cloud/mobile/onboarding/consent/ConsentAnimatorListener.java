/*
 * Finishes a consent page change once its slide animation ends. ConsentPresenter attaches one
 * listener to each page-change AnimatorSet, passing index 0 for a previous-page move and 1 for a
 * next-page move. When the set ends, the listener resets the holder's scroll threshold and scrolls
 * the new page to the top. If ConsentScreenHolder.hasUnreadContent reports true, it also fades out
 * the bottom label. The start, cancel and repeat callbacks do nothing.
 */
package com.sap.cloud.mobile.onboarding.consent;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class ConsentAnimatorListener implements Animator.AnimatorListener {

  /**
   * Picks a branch in each callback; every index value takes the same path, so 0 and 1 behave the
   * same.
   */
  private final int index;
  /**
   * Holder shared with the presenter and scroll listener; its fields are written here on the
   * animation's end.
   */
  private final ConsentScreenHolder receiver;

  public ConsentAnimatorListener(com.sap.cloud.mobile.onboarding.consent.ConsentScreenHolder m, int i) {
    index = i;
    receiver = m;
  }

  private final void ignoreCancel(android.animation.Animator ignored) {}

  private final void ignoreRepeat(android.animation.Animator ignored) {}

  private final void ignorePause(android.animation.Animator ignored) {}

  private final void ignoreResume(android.animation.Animator ignored) {}

  public final void onAnimationCancel(android.animation.Animator animation) {
    switch (index) {
      case 0:
        ignoreCancel(animation);
        return;
      default:
        ignoreCancel(animation);
    }
  }

  public final void onAnimationEnd(android.animation.Animator animation) {
    switch (index) {
      case 0:
        {
          // Integer.MAX_VALUE tells ConsentScrollListener that no threshold is set, so it computes
          // a new one for the page just shown.
          receiver.scrollTarget = Integer.MAX_VALUE;
          // The page content changed while the view was off screen, so the new page starts at its
          // top.
          receiver.scrollView.fullScroll(View.FOCUS_UP);
          if (ConsentScreenHolder.hasUnreadContent(receiver)) {
            // Fades the next-page label from fully visible to transparent over 100 ms.
            final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(receiver.bottomLabel, "alpha", 1f, 0f);
            fadeAnimator.setDuration(100);
            fadeAnimator.start();
          }
          return;
        }
      default:
        {
          receiver.scrollTarget = Integer.MAX_VALUE;
          receiver.scrollView.fullScroll(View.FOCUS_UP);
          if (ConsentScreenHolder.hasUnreadContent(receiver)) {
            final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(receiver.bottomLabel, "alpha", 1f, 0f);
            fadeAnimator.setDuration(100);
            fadeAnimator.start();
          }
        }
    }
  }

  public final void onAnimationRepeat(android.animation.Animator animation) {
    switch (index) {
      case 0:
        ignoreRepeat(animation);
        return;
      default:
        ignoreRepeat(animation);
    }
  }

  public final void onAnimationStart(android.animation.Animator animation) {
    switch (index) {
      case 0:
        ignoreStart(animation);
        return;
      default:
        ignoreStart(animation);
    }
  }

  private final void ignoreStart(android.animation.Animator ignored) {}

  private final void ignoreEnd(android.animation.Animator ignored) {}
}
