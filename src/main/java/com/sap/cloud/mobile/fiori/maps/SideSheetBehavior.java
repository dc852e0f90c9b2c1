/*
 * Drives a side sheet inside a CoordinatorLayout. onLayoutChild records the sheet, creates the
 * drag helper and places the sheet by the integer state: 3 shifts it by expandedOffset minus its
 * width, 4 leaves it where the parent put it, and 1 or 2 keep its previous left edge. Touches that
 * start inside the sheet go to a ViewDragHelper driven by a DragCallback built with this behavior.
 * setState stores the state and, for 4 and 3, hides or restores the accessibility of the parent's
 * other children.
 */
package com.sap.cloud.mobile.fiori.maps;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.ui.motion.DragCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * A {@link CoordinatorLayout.Behavior} that handles a side sheet's touch interaction such as dragging
 *
 */
public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior {

    /**
     * Starts at 3, so a sheet laid out before any setState call is placed by the state-3 rule.
     */
    public int state = 3;

    public final DragCallback dragCallback = new DragCallback(2,this);

    public ViewDragHelper dragHelper;

    /**
     * Pixel offsets read from dimensions by the two-argument constructor; the no-argument
     * constructor leaves both at zero.
     */
    public int expandedOffset, collapsedOffset, parentWidth;

    /**
     * Weak references, so the behavior does not keep the sheet or its scrolling child alive.
     */
    public WeakReference<View> scrollChildRef, viewRef;

    public boolean scrollTouchActive, isTouchInsideSheet;

    /**
     * Accessibility importance each other child had before state 4; null whenever nothing is
     * saved.
     */
    public HashMap<View, Integer> originalImportance;

    public SideSheetBehavior() {

    }

    public SideSheetBehavior(@NonNull Context context, AttributeSet attrs) {
        expandedOffset = context.getResources().getDimensionPixelSize(R.dimen.map_side_sheet_expanded_offset);
        collapsedOffset = context.getResources().getDimensionPixelSize(R.dimen.map_side_sheet_peeking_offset);
    }

    public static View findScrollableChild(View view) {
        // Depth-first search that returns the first HorizontalScrollView, the view itself
        // included, or null when there is none.
        if (view instanceof HorizontalScrollView) {
            return view;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();

            for (int i = 0; i < count; i++) {
                View scrollableChild = findScrollableChild(group.getChildAt(i));
                if (scrollableChild != null) {
                    return scrollableChild;
                }
            }

        }
        return null;
    }

    /**
     * Clear the view and drag helper references.
     */
    @Override
    public final void onAttachedToLayoutParams(@NonNull CoordinatorLayout.LayoutParams params) {
        // Dropping both forces onLayoutChild to record the new sheet and build a new drag helper.
        viewRef = null;
        dragHelper = null;
    }

    /**
     * Clear the view and drag helper references.
     */
    @Override
    public final void onDetachedFromLayoutParams() {
        viewRef = null;
        dragHelper = null;
    }

    /**
     * Handle the input event.
     */
    @Override
    public final boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent event) {
        // Starts from the previous touch's flag, so an UP or CANCEL still reaches the drag helper
        // even though the flags are cleared below.
        boolean shouldIntercept = isTouchInsideSheet;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouchInsideSheet = parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY());

                shouldIntercept = isTouchInsideSheet;
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();

                View scrollingChild;
                // In state 2 the scrolling child is ignored; otherwise a down on it sets
                // scrollTouchActive.
                if (state != 2 && scrollChildRef != null) {
                    scrollingChild = scrollChildRef.get();
                } else {
                    scrollingChild = null;
                }

                if ((scrollingChild != null && parent.isPointInChildBounds(scrollingChild, touchX, touchY))) {
                    scrollTouchActive = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isTouchInsideSheet = false;
                scrollTouchActive = false;
            default:
        }

        if (shouldIntercept) {
            // Created lazily here in case a touch arrives before the first layout.
            if (dragHelper == null) {
                dragHelper = ViewDragHelper.create(parent, dragCallback);
            }
            return dragHelper.shouldInterceptTouchEvent(event);
        }
        return false;
    }

    /**
     * Layout Child.
     */
    @Override
    public final boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        int width = expandedOffset;
        int left;

        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }

        if (viewRef == null) {
            viewRef = new WeakReference<>(child);
        }

        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }

        // The left edge is read before the parent lays the child out, so states 1 and 2 can move
        // it back there afterwards.
        left = child.getLeft();
        parent.onLayoutChild(child, layoutDirection);
        parentWidth = parent.getWidth();
        if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
            if (state == 4) {
                child.offsetLeftAndRight(0);
            } else if (state == 3) {
                child.offsetLeftAndRight(child.getWidth() - width);
            } else if (state == 1 || state == 2) {
                child.offsetLeftAndRight(left - child.getLeft());
            }
        } else {
            if (state == 4) {
                child.offsetLeftAndRight(0);
            } else if (state == 3) {
                // Example: expandedOffset 300 and a 400 px sheet shift it 100 px left, leaving 300
                // px visible when it was laid out at 0; in RTL the same numbers shift it 100 px
                // right.
                child.offsetLeftAndRight(width - child.getWidth());
            } else if (state == 1 || state == 2) {
                child.offsetLeftAndRight(left - child.getLeft());
            }
        }

        // Refreshed on every layout; the reference itself holds null when the sheet has no
        // HorizontalScrollView.
        scrollChildRef = new WeakReference<>(findScrollableChild(child));

        return true;
    }

    /**
     * Handle the drag/touch event while consuming the data.
     */
    @Override
    public final boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }

        int action = event.getActionMasked();
        // A down in state 1 is consumed without reaching the drag helper; other events go to the
        // helper when it exists.
        if (state == 1 && action == MotionEvent.ACTION_DOWN) {
            return true;
        } else {
            if (dragHelper != null) {
                dragHelper.processTouchEvent(event);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Set the state of the sheet.
     */
    public final void setState(int state) {
        // Repeated calls with the same state do nothing; with no recorded sheet, only the field
        // changes.
        if (this.state != state) {
            this.state = state;
            Reference reference = viewRef;
            if (reference != null) {
                View view = (View) reference.get();
                if (view != null) {
                    if (state == 4) {
                        setChildrenImportantForAccessibility(true);
                    } else if (state == 3) {
                        setChildrenImportantForAccessibility(false);
                    }

                    // The sheet itself stays important for accessibility, and the window state
                    // change event announces the new state.
                    ViewCompat.setImportantForAccessibility(view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                }
            }
        }
    }

    /**
     * Hide the other children of the parent from accessibility, or restore their original importance.
     */
    public final void setChildrenImportantForAccessibility(boolean expanded) {
        Reference reference = viewRef;
        if (reference != null) {
            ViewParent viewParent = ((View) reference.get()).getParent();
            if (viewParent instanceof CoordinatorLayout) {
                CoordinatorLayout parent = (CoordinatorLayout) viewParent;
                int count = parent.getChildCount();
                // On the hiding pass an existing map means importances are already saved, so the
                // call returns early instead of overwriting them with the hidden values.
                if (expanded) {
                    if (originalImportance != null) {
                        return;
                    }

                    originalImportance = new HashMap<View, Integer>(count);
                }

                for (int i = 0; i < count; ++i) {
                    View child = parent.getChildAt(i);
                    if (child != viewRef.get()) {
                        if (!expanded) {
                            HashMap originalImportance = this.originalImportance;
                            // Only children present in the saved map are restored; children added
                            // since then keep their current importance.
                            if (originalImportance != null && originalImportance.containsKey(child)) {
                                int importance = ((Integer) originalImportance.get(child));
                                ViewCompat.setImportantForAccessibility(child, importance);
                            }
                        } else {
                            originalImportance.put(child, child.getImportantForAccessibility());
                            ViewCompat.setImportantForAccessibility(child, 4);
                        }
                    }
                }

                if (!expanded) {
                    // Clearing the map lets the next state-4 call save fresh values.
                    originalImportance = null;
                }

            }
        }
    }
}
