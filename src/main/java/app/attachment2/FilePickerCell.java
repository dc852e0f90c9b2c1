/*
 * Attachment action that opens the system document picker for openable images, shown with the
 * Fiori file icon and asking for no runtime permissions.
 */
package app.attachment2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sap.cloud.mobile.fiori.attachment.AttachmentAction;
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;

public final class FilePickerCell extends AttachmentAction {

    public FilePickerCell(String title, AttachmentFormCell cell) {
        super(title, cell);
    }

    @Override
    public final Drawable getIcon() {
        View view = this.cell;
        return view.getResources().getDrawable(com.sap.cloud.mobile.fiori.R.drawable.fiori_attachment_ic_file, view.getContext().getTheme());
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return intent;
    }

    @Override
    public final String[] getPermissions() {
        // ACTION_OPEN_DOCUMENT goes through the system picker, which grants access to the chosen
        // document, so no runtime permission is listed.
        return new String[0];
    }
}
