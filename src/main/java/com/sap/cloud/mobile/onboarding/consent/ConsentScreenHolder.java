package com.sap.cloud.mobile.onboarding.consent;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

/**
 * Holds the views and the scroll state of the consent screen.
 */
public final class ConsentScreenHolder {
    /** ConsentScreenActivity instance. */
    public ConsentScreenActivity activity;
    public AppCompatTextView headlineLabel;
    /** Scroll view showing the consent text. */
    public ScrollView scrollView;
    public AppCompatTextView detailLabel;
    public AppCompatTextView errorLabel;
    public AppCompatTextView alertTitle;
    public AppCompatTextView alertMessage;
    public AppCompatButton cancelButton;
    public AppCompatButton settingsButton;
    public AppCompatTextView statusLabel;
    public AppCompatTextView alertTitleLabel;
    /** The label shown and hidden by {@link #setLabelVisible(boolean)}. */
    public AppCompatTextView bottomLabel;
    public Toolbar toolbar;
    public Toolbar bottomToolbar;
    /** {@code true} if {@link #hasUnreadContent(ConsentScreenHolder)} checks the scroll position. */
    public boolean scrollable;
    /**
     * The scroll target for the consent text scroll. If this is higher than the current scroll position, and the text
     * has not properly reached the end, then we have not seen all of the consent text.
     */
    public int scrollTarget;
    public boolean visible;
    public boolean scrolledToEnd;

    /**
     * Returns whether the consent text still has content that has not been scrolled to.
     * @return {@code true} if the text is scrollable, taller than the scroll view, the scroll target lies below the
     * current scroll position and the bottom is not visible; {@code false} otherwise.
     */
    public static boolean hasUnreadContent(ConsentScreenHolder holder) {
        if (holder.scrollable) {
            ScrollView scrollView = holder.scrollView;
            // With no children the index is -1, and getChildAt returns null for an index out of
            // range, so the null check also covers an empty scroll view.
            View lastChild = scrollView.getChildAt(scrollView.getChildCount() - 1);
            if (lastChild != null) {
                int viewHeight = scrollView.getHeight();
                int childHeight = lastChild.getHeight();
                int contentHeight = scrollView.getPaddingTop() + childHeight;
                // The content, padded top and bottom, must be taller than the view. For example, a
                // view 800 high with 16 padding on each side and a 1000 high child gives 1032 >
                // 800. Unread content also needs the target below the current scrollY and
                // alertTitle not yet on screen.
                if (viewHeight < scrollView.getPaddingBottom() + contentHeight
                        && holder.scrollTarget > holder.scrollView.getScrollY()
                        && !holder.isBottomVisible()) {
                    return true;
                }
            }
        }
        // A holder that is not scrollable, or has no child, always reports nothing unread.
        return false;
    }

    /**
     * Returns whether or not {@link #alertTitle} is visible within the scroll view.
     * @return {@code true} if it is visible; {@code false} otherwise.
     */
    public final boolean isBottomVisible() {
        final var visible = new Rect();
        scrollView.getHitRect(visible);
        // getLocalVisibleRect replaces the rect's contents with alertTitle's own visible part. It
        // returns true when any part of alertTitle is on screen, not only when all of it is.
        return alertTitle.getLocalVisibleRect(visible);
    }

    /**
     * Returns the visibility state of the bottom label.
     * @return {@code true} if the label is {@code View.VISIBLE} and its alpha is not zero, and {@code false} if not.
     */
    public final boolean isLabelVisible() {
        // An alpha of exactly 0 counts as hidden even while the visibility is VISIBLE.
        return bottomLabel.getVisibility() == View.VISIBLE && Float.compare(bottomLabel.getAlpha(), 0.0f) != 0;
    }

    /**
     * Sets the state of the label's visibility. If {@code true} is passed, the label visibility and alpha values are
     * set to {@code View.VISIBLE} (not animated). Otherwise, {@code false} is passed and {@code View.INVISIBLE} is set
     * (again, not animated).
     */
    public final void setLabelVisible(final boolean visible) {
        final int val = visible ? View.VISIBLE : View.INVISIBLE;
        final float alpha = visible ? 1.0f : 0.0f;
        bottomLabel.setVisibility(val);
        // Alpha is set as well as visibility, so isLabelVisible agrees with the last call even if
        // an animation left the alpha partway.
        bottomLabel.setAlpha(alpha);
    }

    /**
     * finishes activity
     */
    public final void finishWithResult(final int resultId, final String defaultToken) {
        // The caller receives the token under the extra key "ID".
        final Intent openWith = new Intent();
        openWith.putExtra("ID", defaultToken);
        // The result must be set before finish() for the caller to get it.
        activity.setResult(resultId, openWith);
        activity.finish();
    }
}
