package listeners;

import android.view.MotionEvent;
import android.view.View;

import dragdrop.DragLayout;

/**
 * Touch listener whose work is chosen by kind. Kind 1: pressing a drag handle starts dragging its
 * row in the DragLayout.
 */
public final class MultiDispatchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public MultiDispatchTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ((DragLayout) target).startDrag(view);
                }
                return false;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
