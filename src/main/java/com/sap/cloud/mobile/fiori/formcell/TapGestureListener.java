package com.sap.cloud.mobile.fiori.formcell;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener picked by kind. Kind 3: the list picker cell, for which a single tap counts.
 */
public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;

    public TapGestureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return kind == 3;
    }
}
