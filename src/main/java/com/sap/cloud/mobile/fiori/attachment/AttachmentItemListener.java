/*
 * Callback contract for attachment item clicks, long clicks and removals; shouldRemove returns
 * false unless an implementer overrides it.
 */
package com.sap.cloud.mobile.fiori.attachment;

import android.view.View;

/**
 * Event handler for clicking and removing attachments.
 */
public interface AttachmentItemListener {
    void onItemClick(View itemView, int position);
    void onItemLongClick(View itemView, int position);
    void onItemRemoved(AttachmentItem2 item);
    default boolean shouldRemove(AttachmentItem2 item) {
        return false;
    }
}
