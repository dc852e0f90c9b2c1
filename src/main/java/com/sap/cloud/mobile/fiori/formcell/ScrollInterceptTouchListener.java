/*
 * Keeps ancestors from intercepting touches on its view; a scroll event instead lets the parent
 * intercept again and is consumed.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.MotionEvent;
import android.view.View;

public final class ScrollInterceptTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getAction();
        // 8 is MotionEvent.ACTION_SCROLL
        if ((action & 255) == 8) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        } else {
            return false;
        }
    }
}
