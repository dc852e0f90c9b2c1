package touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sap.cloud.mobile.fiori.formcell.GestureViewHolder;

/**
 * Touch listener of the list rows: kind 2 hands each touch of a row to the gesture detector of its
 * {@link GestureViewHolder}, kind 4 to the gesture detector it was given.
 */
public final class TouchListener implements View.OnTouchListener {
    private final int kind;
    private final Object owner;

    public TouchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 2:
                return ((GestureViewHolder) owner).gestureDetector.onTouchEvent(event);
            case 4:
                // The user rows of the flow's sign-in list: the row's own gesture detector.
                return ((GestureDetector) owner).onTouchEvent(event);
            default:
                return false;
        }
    }
}
