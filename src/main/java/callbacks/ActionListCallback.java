package callbacks;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.sap.cloud.mobile.fiori.attachment.AttachmentClickListener;

/**
 * An accessibility delegate picked by kind. Kind 5: the attachment actions' list in the bottom
 * sheet, announced as a list of as many rows as the cell offers actions.
 */
public final class ActionListCallback extends AccessibilityDelegateCompat {
    public final int kind;
    public final Object target;

    public ActionListCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (kind == 5) {
            int rows = ((AttachmentClickListener) target).cell.attachmentActions.size();
            info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(rows, 1, false));
        }
    }
}
