package attachments;

import android.content.Intent;

import com.sap.cloud.mobile.fiori.attachment.AttachmentAction;
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;

/**
 * Attachment action that picks photos and videos from the device's gallery; several can be picked
 * at once. The picker needs no runtime permission.
 */
public final class GalleryCell extends AttachmentAction {

    public GalleryCell(String title, AttachmentFormCell cell) {
        super(title, cell);
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    @Override
    public final String[] getPermissions() {
        return new String[0];
    }
}
