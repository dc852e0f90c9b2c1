package accessibility;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility delegate of a cell's label, chosen by kind. Kind 5 (the choice cell's key): the
 * label is announced as the heading of the options that follow it.
 */
public final class LabelAccessibilityDelegate extends AccessibilityDelegateCompat {
    private final int kind;

    public LabelAccessibilityDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (kind == 5) {
            info.setHeading(true);
        }
    }
}
