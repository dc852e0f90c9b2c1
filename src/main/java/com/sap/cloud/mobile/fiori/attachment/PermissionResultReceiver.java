package com.sap.cloud.mobile.fiori.attachment;

import android.content.Intent;

/**
 * The {@link AttachmentReceiver} implementation used to notify the attachment action that
 * the permissions were granted by the user and gives the action a chance to finish its task.
 */
public final class PermissionResultReceiver extends AttachmentReceiver {

    /** Runs the action again when every requested permission was granted. */
    @Override
    public final void handleIntent(Intent intent) {
        String[] strArr = intent.getStringArrayExtra("ATTACH_ACTION_PERMISSIONS_REQ");
        int[] intArrayExtra = intent.getIntArrayExtra("ATTACH_ACTION_PERMISSIONS_RESULT");
        // Walks the result array in step with the requested permissions. Any result other than 0
        // stops here without a retry.
        for (int i = 0; i < strArr.length; i++) {
            if (intArrayExtra[i] != 0) {
                return;
            }
        }
        // Asks again; once nothing is missing, requestPermissions starts the action's intent.
        source.requestPermissions(AttachmentFormCell.requestCode);
    }

    /** Creates the receiver for the given attachment action. */
    public PermissionResultReceiver(AttachmentAction attachmentAction) {
        super(attachmentAction);
    }
}
