package com.sap.cloud.mobile.fiori.attachment;

import com.sap.cloud.mobile.fiori.R;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for the touch events on the RecyclerView of the Attachment Cell.
 */
public final class AttachmentTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * These fields are assigned from outside. Touches are ignored while eventDispatcher is null.
     */
    public RecyclerView recyclerView;
    public GestureDetector gestureDetector;
    public AttachmentListAdapter adapter;
    public AttachmentEventDispatcher listener;
    public AttachmentEventDispatcher eventDispatcher;

    /**
     * This method is never called because onInterceptTouchEvent always returns false
     */
    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent touchEvent) {
        throw new UnsupportedOperationException("As onInterceptTouchEvent always return false, this method should never be called.");
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The RecyclerView always handles the touch events
        throw new UnsupportedOperationException("FioriItemTouchListener always let the RecyclerView handle the touch events even if it want to handle the touch at child level");
    }

    /**
     * Always returns false to allow the RecyclerView's own children to handle the click.
     * Taps on an item either remove it (tap on the remove icon) or are reported as item clicks.
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Touches that land on no child are ignored.
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && eventDispatcher != null) {
            // Only events the gesture detector consumes count as taps.
            if (gestureDetector.onTouchEvent(e)) {
                int position = recyclerView.getChildAdapterPosition(childView);
                if (isRemoveBtnClicked(e, (ViewGroup) childView)) {
                    AttachmentItem2 clickedItem = (AttachmentItem2) adapter.items.get(position);
                    // Removal needs the secondary action enabled and no loading in progress.
                    // Otherwise a tap on the remove icon does nothing and is not reported as a
                    // click.
                    if (clickedItem.secondaryActionEnabled && !clickedItem.loading) {
                        AttachmentItem2 item = (AttachmentItem2) adapter.items.remove(position);
                        // The item is removed from the list before the dispatcher hears of it.
                        adapter.notifyDataSetChanged();
                        eventDispatcher.onItemRemoved(item);
                    }
                } else {
                    eventDispatcher.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }
        }
        return false;
    }

    /**
     * Helper method to check if the (x,y) coordinates of the motion event matches with the
     * coordinates of the (x,y) coordinates of the "remove" icon.
     *
     * @param e                   The motion event we are dealing with.
     * @param topContainerOfCross The view of Layout template. It contains the "remove" icon.
     * @return Whether the "remove" icon is clicked.
     */
    private boolean isRemoveBtnClicked(MotionEvent e, ViewGroup topContainerOfCross) {
        // An item without the remove view never reports a remove tap, so every tap on it is an
        // item click.
        View removeBtn = topContainerOfCross.findViewById(R.id.fiori_attachment_item_secondary_image);
        if (removeBtn != null) {
            int[] location = new int[2];
            removeBtn.getLocationOnScreen(location);
            int left, top, right, bottom;
            left = location[0];
            top = location[1];
            right = left + removeBtn.getWidth();
            bottom = top + removeBtn.getHeight();

            // Raw coordinates are used because getLocationOnScreen gives screen positions, not
            // positions relative to the RecyclerView.
            int x = (int) e.getRawX();
            int y = (int) e.getRawY();

            return new Rect(left, top, right, bottom).contains(x, y);
        }
        return false;
    }

}
