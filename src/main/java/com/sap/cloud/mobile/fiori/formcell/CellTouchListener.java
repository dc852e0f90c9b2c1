/*
 * Routes a touch to its target's gesture detector, with kind choosing the target's type: 0 means a
 * SelectableCellViewHolder, and any other kind means a ListFormCellView.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.MotionEvent;
import android.view.View;

public final class CellTouchListener implements View.OnTouchListener {
    /**
     * Must match kind, or the cast in onTouch fails.
     */
    public final Object target;

    public final int kind;

    public CellTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(this.kind) {
            default:
                return ((ListFormCellView)this.target).gestureDetector.onTouchEvent(event);

            case 0:
                break;
        }
        return ((SelectableCellViewHolder)this.target).gestureDetector.onTouchEvent(event);
    }
}
