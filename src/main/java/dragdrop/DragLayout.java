package dragdrop;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A vertical list whose children can be reordered by dragging their handles. A drag moves the
 * child under the finger; when its centre passes a neighbour's centre the two swap places, and the
 * swap listener is told.
 */
public class DragLayout extends LinearLayout {

    /** Told after two neighbouring children swapped places. */
    public interface OnViewSwapListener {
        void onViewSwap(View firstView, int firstPosition, View secondView, int secondPosition);
    }

    public final ArrayList<DragHandleEntry> handleEntries = new ArrayList<>();
    private OnViewSwapListener swapListener;
    private View dragged;
    private float lastY;

    public DragLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnViewSwapListener(OnViewSwapListener listener) {
        swapListener = listener;
    }

    /** Starts dragging the child that holds the given handle. */
    public void startDrag(View handle) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            View view = handle;
            while (view != null && view != child) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            if (view == child) {
                dragged = child;
                if (i < handleEntries.size()) {
                    handleEntries.get(i).target = child;
                }
                dragged.setPressed(true);
                // The rows below must not scroll the list away while a row is dragged.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return;
            }
        }
    }

    /** Removing every child drops their handle entries too. */
    @Override
    public void removeAllViews() {
        for (DragHandleEntry entry : handleEntries) {
            View handle = entry.handleRef != null ? entry.handleRef.get() : null;
            if (handle != null) {
                handle.setOnTouchListener(null);
            }
        }
        handleEntries.clear();
        dragged = null;
        super.removeAllViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return dragged != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragged == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragged.setTranslationY(dragged.getTranslationY() + ev.getY() - lastY);
                lastY = ev.getY();
                swapWithNeighbour();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int index = indexOfChild(dragged);
                if (index >= 0 && index < handleEntries.size()) {
                    handleEntries.get(index).target = null;
                }
                dragged.setTranslationY(0);
                dragged.setPressed(false);
                dragged = null;
                break;
            default:
                break;
        }
        return true;
    }

    private void swapWithNeighbour() {
        int index = indexOfChild(dragged);
        float centre = dragged.getTop() + dragged.getTranslationY() + dragged.getHeight() / 2f;
        int other = -1;
        if (index > 0 && centre < centreOf(getChildAt(index - 1))) {
            other = index - 1;
        } else if (index < getChildCount() - 1 && centre > centreOf(getChildAt(index + 1))) {
            other = index + 1;
        }
        if (other < 0) {
            return;
        }
        View otherView = getChildAt(other);
        // The dragged view keeps its place under the finger: its new slot is one neighbour's
        // height away from the old one.
        float shift = other > index ? -otherView.getHeight() : otherView.getHeight();
        removeView(dragged);
        addView(dragged, other);
        dragged.setTranslationY(dragged.getTranslationY() + shift);
        if (index < handleEntries.size() && other < handleEntries.size()) {
            Collections.swap(handleEntries, index, other);
        }
        if (swapListener != null) {
            swapListener.onViewSwap(dragged, index, otherView, other);
        }
    }

    private static float centreOf(View view) {
        return view.getTop() + view.getTranslationY() + view.getHeight() / 2f;
    }
}
