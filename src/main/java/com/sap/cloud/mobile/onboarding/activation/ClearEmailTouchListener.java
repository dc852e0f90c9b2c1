/*
 * Makes the email field's clear icon act as a button. On each touch, it looks for the icon in the
 * left or right compound slot, chosen by the field's layout direction. If the touch falls within
 * the icon's area widened by a margin, it empties the field and removes the icon. Other touches
 * return false.
 */
package com.sap.cloud.mobile.onboarding.activation;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public final class ClearEmailTouchListener implements View.OnTouchListener {
    public final ActivationActivity activity;

    public ClearEmailTouchListener(ActivationActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs for every motion event, not only a completed tap, so the field is cleared as soon as a
     * qualifying event arrives.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        final DisplayMetrics displayMetrics = activity.getApplicationContext().getResources().getDisplayMetrics();
        // The margin is 6 dp in pixels: at density 2.0 it is 12 px, at 1.5 it is 9 px.
        int eventNumPixels = Math.round(6 * displayMetrics.density);
        final Drawable[] drawables = activity.emailAddress.getCompoundDrawables();
        // Uses the view's own layout direction, while clearOnStart comes from the locale. The two
        // must agree for the icon to sit in the slot read here.
        if (activity.emailAddress.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            Drawable drawable = null;
            if (drawables != null && drawables.length == 4) {
                drawable = drawables[0];
            }
            // Horizontally, the hit range runs from the left padding to the icon width past it,
            // widened by the margin at each end. Vertically, the whole padded height plus the
            // margin counts.
            if (drawable != null
                    && motionEvent.getX() >= view.getPaddingLeft() - eventNumPixels
                    && motionEvent.getX() <= view.getPaddingLeft()  + drawable.getBounds().width() + eventNumPixels
                    && motionEvent.getY() >= view.getPaddingTop() - eventNumPixels
                    && motionEvent.getY() <= view.getHeight() - view.getPaddingBottom() + eventNumPixels) {
                activity.presenter.view.activity.emailAddress.getText().clear();
                activity.presenter.view.updateEmailClearIcon(true);
                // Returning true consumes the event, so it is not passed on to the field's own
                // touch handling.
                return true;
            }

        } else {
            Drawable drawable = null;
            if (drawables != null && drawables.length == 4) {
                drawable = drawables[2];
            }
            // Mirrors the left-side test against the right edge. With width 400, right padding 10,
            // icon 48 and margin 12, x from 330 to 402 is accepted.
            if (drawable != null
                    && motionEvent.getX() >= view.getWidth() - view.getPaddingRight() - drawable.getBounds().width() - eventNumPixels
                    && motionEvent.getX() <= view.getWidth() - view.getPaddingRight() + eventNumPixels
                    && motionEvent.getY() >= view.getPaddingTop() - eventNumPixels
                    && motionEvent.getY() <= view.getHeight() - view.getPaddingBottom() + eventNumPixels) {
                activity.presenter.view.activity.emailAddress.getText().clear();
                activity.presenter.view.updateEmailClearIcon(true);
                return true;
            }
        }
        return false;
    }
}
