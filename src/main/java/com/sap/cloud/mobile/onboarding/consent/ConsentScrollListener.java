package com.sap.cloud.mobile.onboarding.consent;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;

/**
 * Scroll listener for the consent scroll view.
 */
public final class ConsentScrollListener implements View.OnScrollChangeListener {

  public ConsentScrollListener(ConsentScreenHolder holder) {
    views = holder;
  }

  @Override
  public final void onScrollChange(View v, int x, int y, int oldX, int oldY) {
    // Next label tracking applies only to HIPAA screens.
    if (views.scrollable) {
      // set tracking threshold, with 5% adjustment
      if (views.scrollTarget == Integer.MAX_VALUE && views.isBottomVisible()) {
        // The threshold is set once per page, 5% past the scroll position where the bottom first
        // became visible. For example, scrollY 800 gives 839, because 1.05f widened to double is
        // slightly below 1.05 and the int cast truncates.
        views.scrollTarget = (int) (views.scrollView.getScrollY() * (double) 1.05f);
      }
      // While unseen content remains, next fades out. Past the threshold, and before the last
      // page, it fades back in.
      if (views.isLabelVisible() && ConsentScreenHolder.hasUnreadContent(views)) {
        final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(views.bottomLabel, "alpha", 1f, 0f);
        fadeAnimator.setDuration(100);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeAnimator);
        animatorSet.start();
        views.setLabelVisible(false);
      } else if (!views.isLabelVisible() && views.scrollTarget <= views.scrollView.getScrollY()
          && !views.scrolledToEnd) {
        final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(views.bottomLabel, "alpha", 0f, 1f);
        fadeAnimator.setDuration(100);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeAnimator);
        animatorSet.start();
        views.setLabelVisible(true);
      }
    }

    // also proceed with header fade effects when scrolling
    final Rect ims = new Rect();
    final boolean visible = views.detailLabel.getGlobalVisibleRect(ims);
    final String value = views.detailLabel.getText().toString();

    if (visible) {
      // visible area relative to full size
      final double fraction = (float) ((double) (ims.height() * ims.width())
          / (views.detailLabel.getHeight() * views.detailLabel.getWidth()));
      // Above 30% visible, the header is empty and the toolbars lose their shadow.
      if (fraction > 0.3f) {
        // enough of the detail label is visible: hide the header and the shadows
        views.toolbar.setElevation(0f);
        views.headlineLabel.setAlpha(0f);
        views.headlineLabel.setText("");
        views.bottomToolbar.setElevation(0f);
        return;
      }
      // fade the header in as the detail label leaves the screen
      views.toolbar.setElevation(4f);
      // The header fades in linearly as the share drops. For example, 15% visible gives alpha 0.5.
      final float alpha = (float) (1.0 - fraction * (1 / (double) 0.3f));
      views.headlineLabel.setAlpha(alpha);
      views.headlineLabel.setText(value);
      views.bottomToolbar.setElevation(4f);
      return;
    }
    // detail label not visible: show the header and the shadows
    views.toolbar.setElevation(4f);
    views.headlineLabel.setAlpha(1.0f);
    views.headlineLabel.setText(value);
    views.bottomToolbar.setElevation(4f);
  }

  private final ConsentScreenHolder views;
}
