package com.sap.cloud.mobile.fiori.attachment;

import android.view.View;
import android.view.ViewParent;

/**
 * The remove button of an attachment row in edit mode, for clicks that do not come from a touch on
 * the list (keyboard, accessibility services): the item bound to the row is taken out of the list
 * and the cell's listeners hear of it, as after a tap on the button.
 */
public final class SecondaryActionClickListener implements View.OnClickListener {
    public final AttachmentListAdapter adapter;
    public final Object item;

    public SecondaryActionClickListener(AttachmentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.item = adapter.items.get(position);
    }

    @Override
    public void onClick(View view) {
        // A tap has already removed the item through the list's touch listener.
        int position = adapter.items.indexOf(item);
        if (position < 0) return;
        AttachmentItem2 removed = (AttachmentItem2) adapter.items.remove(position);
        adapter.notifyDataSetChanged();
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof AttachmentFormCell) {
                new AttachmentEventDispatcher((AttachmentFormCell) parent).onItemRemoved(removed);
                return;
            }
        }
    }
}
