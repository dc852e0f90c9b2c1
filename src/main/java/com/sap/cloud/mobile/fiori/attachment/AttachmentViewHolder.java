package com.sap.cloud.mobile.fiori.attachment;

import com.sap.cloud.mobile.fiori.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import delegate.ViewDelegate;

/**
 * View holder for the Attachment UI component
 */
public abstract class AttachmentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Thumbnail image view.
     */
    public ImageView thumbnail;

    /**
     * Text view for the name of the attachment.
     */
    public TextView nameText;

    /**
     * Text view for the additional info of the attachment.
     */
    public TextView infoText;

    /**
     * Text view for the size of the attachment.
     */
    public TextView sizeText;

    /**
     * Shared base holder. The image and text fields stay null unless a subclass assigns them. The
     * remove control is looked up in every item layout.
     */
    public AttachmentViewHolder(View itemView) {
        super(itemView);

        final View attachmentRemove = itemView.findViewById(R.id.attachment_remove);
        ViewCompat.setAccessibilityDelegate(attachmentRemove, new ViewDelegate(4));
    }

}
