package app.attachment2;

import android.content.Intent;

import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;
import com.sap.cloud.mobile.fiori.attachment.c_2;

/**
 * Cell whose d() returns an Intent with no action or type, and whose e() asks for no permissions.
 */
public final class GenericCell extends c_2 {

    public GenericCell(String title, AttachmentFormCell cell) {
        super(title, cell);
    }

    @Override
    public final Intent d() {
        Intent intent = new Intent();
        return intent;
    }

    @Override
    public final String[] e() {
        return new String[0];
    }
}
