package com.sap.cloud.mobile.fiori.attachment;

import android.view.View;

/**
 * View holder for the Attachment UI component
 */
public final class BasicAttachmentViewHolder extends AttachmentViewHolder {

    /**
     * standard constructor
     *
     * @param itemView View for the item
     */
    public BasicAttachmentViewHolder(View itemView) {
        // Only the base setup runs; thumbnail and all text fields stay null.
        super(itemView);
    }

}
