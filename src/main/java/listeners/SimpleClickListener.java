package listeners;

import android.view.View;

import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;

/**
 * A click handler picked by kind. Kind 28: the attachment cell's display limit button, which shows
 * all items (and hides itself when the cell asks so) or, pressed again, only the first ones.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SimpleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind != 28) return;
        AttachmentFormCell cell = (AttachmentFormCell) target;
        if (cell.hideDisplayLimitButtonOnClick) {
            cell.setAttachmentsDisplayLimitEnabled(false);
        } else {
            cell.adapter.limited = !cell.adapter.limited;
        }
        cell.adapter.notifyDataSetChanged();
        if (cell.attachmentDisplayLimitListener != null) {
            cell.attachmentDisplayLimitListener.g();
        }
    }
}
