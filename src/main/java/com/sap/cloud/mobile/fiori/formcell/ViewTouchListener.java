package com.sap.cloud.mobile.fiori.formcell;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch handler picked by kind. Kind 1: the list picker cell, whose gesture detector tells a tap,
 * which opens the picker.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ViewTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 1 && ((ListPickerFormCell) target).gestureDetector.onTouchEvent(event)) {
            return view.performClick();
        }
        return false;
    }
}
