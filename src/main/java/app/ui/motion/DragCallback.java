package app.ui.motion;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.sap.cloud.mobile.fiori.maps.SideSheetBehavior;

/**
 * Drag callback of the sheets; kind 2 serves the map's {@link SideSheetBehavior}: the sheet is
 * dragged horizontally between peeking (state 3, expandedOffset px on screen) and fully shown
 * (state 4), and settles at the nearer end, or at the end it is flung toward. States 1 and 2 mark
 * dragging and settling.
 */
public final class DragCallback extends ViewDragHelper.Callback {
    private final int kind;
    private final Object owner;

    public DragCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private SideSheetBehavior<?> sheet() {
        return (SideSheetBehavior<?>) owner;
    }

    private static boolean isRtl(View child) {
        return ViewCompat.getLayoutDirection(child) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /** The left edge of the fully shown sheet. */
    private int shownLeft(View child) {
        return isRtl(child) ? sheet().parentWidth - child.getWidth() : 0;
    }

    /** The left edge of the peeking sheet. */
    private int peekingLeft(View child) {
        SideSheetBehavior<?> sheet = sheet();
        return isRtl(child) ? sheet.parentWidth - sheet.expandedOffset : sheet.expandedOffset - child.getWidth();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        SideSheetBehavior<?> sheet = sheet();
        return kind == 2 && sheet.state != 1 && !sheet.scrollTouchActive
                && sheet.viewRef != null && sheet.viewRef.get() == child;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            sheet().setState(1);
        }
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        int shown = shownLeft(child);
        int peeking = peekingLeft(child);
        return Math.max(Math.min(shown, peeking), Math.min(left, Math.max(shown, peeking)));
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return child.getTop();
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return Math.abs(shownLeft(child) - peekingLeft(child));
    }

    @Override
    public void onViewReleased(View child, float xvel, float yvel) {
        int shown = shownLeft(child);
        int peeking = peekingLeft(child);
        // A fling decides the end; without one the nearer end wins.
        float towardShown = Math.signum(shown - peeking) * xvel;
        boolean show = towardShown != 0 ? towardShown > 0
                : Math.abs(child.getLeft() - shown) < Math.abs(child.getLeft() - peeking);
        int target = show ? shown : peeking;
        int targetState = show ? 4 : 3;
        SideSheetBehavior<?> sheet = sheet();
        if (sheet.dragHelper != null && sheet.dragHelper.settleCapturedViewAt(target, child.getTop())) {
            sheet.setState(2);
            ViewCompat.postOnAnimation(child, new Runnable() {
                @Override
                public void run() {
                    if (sheet.dragHelper != null && sheet.dragHelper.continueSettling(true)) {
                        ViewCompat.postOnAnimation(child, this);
                    } else {
                        sheet.setState(targetState);
                    }
                }
            });
        } else {
            sheet.setState(targetState);
        }
    }
}
