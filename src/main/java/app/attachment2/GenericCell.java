package app.attachment2;

import android.content.Intent;

import com.sap.cloud.mobile.fiori.attachment.AttachmentAction;
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;

/**
 * Cell whose createIntent() returns an Intent with no action or type, and whose getPermissions() asks for no permissions.
 */
public final class GenericCell extends AttachmentAction {

    public GenericCell(String title, AttachmentFormCell cell) {
        super(title, cell);
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent();
        return intent;
    }

    @Override
    public final String[] getPermissions() {
        return new String[0];
    }
}
