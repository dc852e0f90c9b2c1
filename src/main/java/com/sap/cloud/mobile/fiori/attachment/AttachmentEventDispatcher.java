package com.sap.cloud.mobile.fiori.attachment;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class AttachmentEventDispatcher implements AttachmentItemListener {

    public final AttachmentFormCell cell;

    /**
     * Constructs the event dispatcher
     *
     * @param attachmentFormCell the attached {@link AttachmentFormCell}
     */
    public AttachmentEventDispatcher(AttachmentFormCell attachmentFormCell) {
        this.cell = attachmentFormCell;
    }

	/** Forwards the removal of an item to all registered listeners.*/
	@Override
	public final void onItemRemoved(AttachmentItem2 attachmentItem) {
        // ArrayList iterators fail fast, so changing the listener list during dispatch throws
        // ConcurrentModificationException.
        Iterator<AttachmentItemListener> iterator = ((ArrayList<AttachmentItemListener>) this.cell.attachmentItemClickListeners).iterator();
        while (iterator.hasNext()) {
            ((AttachmentItemListener) iterator.next()).onItemRemoved(attachmentItem);
        }
    }

	/** Forwards a click on an item to all registered listeners and opens the attachment
	 when the cell is configured to do so.*/
	@Override
	public final void onItemClick(View view, int position) {
        AttachmentFormCell attachmentFormCell = this.cell;
		AttachmentListAdapter adapter = attachmentFormCell.adapter;
        // position must index adapter.items, not just the visible, limited count.
        AttachmentItem2 item = (AttachmentItem2) adapter.items.get(position);

        // Opens once, only with openAttachmentOnTouch set, shouldRemove false for every listener,
        // and the item not loading.
        boolean open = attachmentFormCell.openAttachmentOnTouch && !item.loading;
        for (AttachmentItemListener next : (ArrayList<AttachmentItemListener>) attachmentFormCell.attachmentItemClickListeners) {
            open = open && !next.shouldRemove(item);
        }
        if (open) {
            adapter.openAttachment(position);
        }
        for (AttachmentItemListener next : (ArrayList<AttachmentItemListener>) attachmentFormCell.attachmentItemClickListeners) {
			// Every listener receives the click, whether or not the attachment was opened.
			next.onItemClick(view, position);
        }
    }

	/** Forwards a long click on an item to all registered listeners.*/
	@Override
	public final void onItemLongClick(View view, int position) {
        AttachmentFormCell attachmentFormCell = this.cell;
        Iterator<AttachmentItemListener> iterator = ((ArrayList<AttachmentItemListener>) attachmentFormCell.attachmentItemClickListeners).iterator();
        while (iterator.hasNext()) {
            ((AttachmentItemListener) iterator.next()).onItemLongClick(view, position);
        }
    }
}
