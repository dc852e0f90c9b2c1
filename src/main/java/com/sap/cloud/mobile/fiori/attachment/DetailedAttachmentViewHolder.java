/*
 * View holder for the detailed attachment row. After the base constructor runs, it looks up the
 * thumbnail, name, info and size views by id in the item view and stores them in the inherited
 * fields.
 */
package com.sap.cloud.mobile.fiori.attachment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for the Attachment UI component
 */
public final class DetailedAttachmentViewHolder extends AttachmentViewHolder {

    /**
     * Standard constructor.
     *
     * @param itemView View for the item.
     */
    public DetailedAttachmentViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks the id, which would leave that field
        // null.
        thumbnail = (ImageView) itemView.findViewById(com.sap.cloud.mobile.fiori.R.id.attachment_thumbnail);
        nameText = (TextView) itemView.findViewById(com.sap.cloud.mobile.fiori.R.id.attachment_name);
        infoText = (TextView) itemView.findViewById(com.sap.cloud.mobile.fiori.R.id.attachment_info);
        sizeText = (TextView) itemView.findViewById(com.sap.cloud.mobile.fiori.R.id.attachment_size);
    }

}
