/*
 * Turns touches on the passcode field's clear icon into a field reset, using a hit box around the
 * icon that is widened by a density-scaled margin. In right-to-left layout the icon is looked for
 * in the left slot, and otherwise in the right slot, which matches where
 * PasscodeView.setClearIconVisible places it.
 */
package com.sap.cloud.mobile.onboarding.passcode;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public final class ClearIconTouchListener implements View.OnTouchListener {

    public final AbstractPasscodeActivity activity;

    public ClearIconTouchListener(final AbstractPasscodeActivity activity) {
        this.activity = activity;
    }

    // A touch on the clear icon (with some slack around it) clears the passcode field.
    @Override
    public final boolean onTouch(final View inputField, final MotionEvent event) {
        final AbstractPasscodeActivity activity = this.activity;
        Drawable drawable = null;
        // 6dp in pixels: at density 3.0 this adds 18 px on every side of the icon's box.
        final int extraPadding = Math.round(6.0f * activity.getApplicationContext().getResources().getDisplayMetrics().density);
        final Drawable[] drawables = activity.passcodeField.getCompoundDrawables();
        // 1 is View.LAYOUT_DIRECTION_RTL.
        if (activity.passcodeField.getLayoutDirection() == 1) {
            if (drawables != null && drawables.length == 4) {
                drawable = drawables[0];
            }
            // With no icon there is nothing to clear, so the touch is left to the field itself.
            if (drawable == null || event.getX() < inputField.getPaddingLeft() - extraPadding) {
                return false;
            }
            final float x = event.getX();
            final int paddingLeft = inputField.getPaddingLeft();
            final int maxX = drawable.getBounds().width() + paddingLeft + extraPadding;
            final float y = event.getY();
            final int paddingTop = inputField.getPaddingTop() - extraPadding;
            final int maxY = inputField.getHeight() - inputField.getPaddingBottom() + extraPadding;
            // The x range runs from paddingLeft minus the margin up to the icon width plus
            // paddingLeft plus the margin.
            if (x > maxX || y < paddingTop || y > maxY) {
                return false;
            }
        } else {
            if (drawables != null && drawables.length == 4) {
                drawable = drawables[2];
            }
            if (drawable == null) {
                return false;
            }
            final float x = event.getX();
            // Example: width 300, paddingRight 20, icon width 48 and margin 18 give an x range of
            // 214 to 298.
            final int minX = inputField.getWidth() - inputField.getPaddingRight() - drawable.getBounds().width() - extraPadding;
            final int width = inputField.getWidth();
            final int paddingRight = inputField.getPaddingRight();
            final int maxX = width - paddingRight + extraPadding;
            final float y = event.getY();
            final int minY = inputField.getPaddingTop() - extraPadding;
            final int height = inputField.getHeight() - inputField.getPaddingBottom() + extraPadding;
            // The event action is not checked, so any down, move or up event inside the box resets
            // the field.
            if (x < minX || x > maxX || y < minY || y > height) {
                return false;
            }
        }
        // Returning true consumes the event, so the field does not also handle it.
        activity.presenter.resetField(true);
        return true;
    }
}
