package delegates;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility of a label, chosen by kind: kind 6 marks the label of a list picker's section row (the picked
 * items' summary, the all-items footer; ActionButtonViewHolder) as a heading.
 */
public final class LabelDelegate extends AccessibilityDelegateCompat {
    private final int kind;

    public LabelDelegate(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (kind == 6) {
            info.setHeading(true);
        }
    }
}
