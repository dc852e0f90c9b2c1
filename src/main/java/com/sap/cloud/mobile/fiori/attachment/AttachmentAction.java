package com.sap.cloud.mobile.fiori.attachment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An action generating an {@link AttachmentItem2} based on a routine which obtains a new file on the device.
 */
public abstract class AttachmentAction {

    public static final Logger logger = LoggerFactory.getLogger(AttachmentAction.class);
    public static final Logger LOGGER = logger;

    /** Holds the {@link AttachmentFormCell} this action is attached to. */
    public final AttachmentFormCell cell;

    /** The receiver waiting for the result of the permission request. */
    public PermissionResultReceiver permissionReceiver;

    /** Holds the action name and is shown in the action selection view of the {@link AttachmentFormCell}. */
    public final String name;

    /**
     * The actual AttachmentAction initializer
     *
     * @param name Holds the action name which is shown in the action selection view of the {@link AttachmentFormCell}
     * @param attachmentFormCell  Holds the {@link AttachmentFormCell} this action is attached to.
     */
    public AttachmentAction(String name, AttachmentFormCell attachmentFormCell) {
        this.cell = attachmentFormCell;
        this.name = name;
    }

    /** Creates the intent which is started to obtain the attachment. */
    public abstract Intent createIntent();

    /** Returns the permissions this action needs. */
    public abstract String[] getPermissions();

    /**
     * Requests the {@link #getPermissions() permissions} of this action which are not granted yet.
     * When all of them are granted, the {@link #createIntent() intent} of this action is started for a result.
     *
     * @param requestCode The request code used for the permission request.
     */
    public final void requestPermissions(short requestCode) {
        String[] permissions = getPermissions();
        ArrayList arrayList = new ArrayList();
        for (String permission : permissions) {
            // A check result other than 0 counts as missing.
            if (!(androidx.core.content.ContextCompat.checkSelfPermission(cell.getContext(), permission) == 0)) {
                arrayList.add(permission);
            }
        }
        if (arrayList.size() > 0) {
            String[] strArr = (String[]) arrayList.toArray(new String[arrayList.size()]);
            if (strArr.length > 0) {
                Activity activity = ScreenQueries.findActivity(cell.getContext());
                if (activity != null) {
                    // Any earlier receiver is passed to d before the field is overwritten, so the
                    // previous instance is not simply dropped.
                    if (permissionReceiver != null) {
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(cell.getContext()).unregisterReceiver(permissionReceiver);
                    }
                    permissionReceiver = new PermissionResultReceiver(this);
                    // The filter uses the same string that the receiver later reads as the extra
                    // key for the requested permissions.
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(cell.getContext()).registerReceiver(permissionReceiver, new IntentFilter("ATTACH_ACTION_PERMISSIONS_REQ"));
                    androidx.core.app.ActivityCompat.requestPermissions(activity, strArr, requestCode);
                    return;
                }
                // Reached only when no Activity can be derived from the cell's context; in that
                // case nothing is requested.
                logger.error("Attachment action does not have enough permissions to run.");
            }
        } else {
            Intent createIntent = createIntent();
            // Capture intents get no OPENABLE category, because a resolving activity must declare
            // every category, and camera apps typically don't. All other intents get it.
            if (!("android.media.action.IMAGE_CAPTURE".equals(createIntent.getAction()) || "android.media.action.VIDEO_CAPTURE".equals(createIntent.getAction()))) {
                createIntent.addCategory("android.intent.category.OPENABLE");
            }
            AttachmentFormCell attachmentFormCell = this.cell;
            // Always uses AttachmentFormCell.requestCode, not the code passed to this method.
            attachmentFormCell.activity.startActivityForResult(createIntent, AttachmentFormCell.requestCode);
        }
    }

    /** Returns the URIs this action adds to a result beyond the intent's own (the camera's output file). By default there are none. */
    public List getExtraUris() {
        // The empty list is immutable, so callers must not add to it.
        return Collections.EMPTY_LIST;
    }

    /** Subclasses can override this method to supply their custom icon drawable.
     * <p>
     * By default this returns a placeholder icon
     */
    public Drawable getIcon() {
        return cell.getContext().getDrawable(R.drawable.fiori_attachment_ic_action);
    }
}
