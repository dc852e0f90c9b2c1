package com.sap.cloud.mobile.fiori.misc;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * AccessibilityDelegate which adds or removes the click action of {@link KeyValueCell KeyValueCell}
 * and marks it clickable or not, according to the given setting.
 */
public final class ExpandAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * This is fixed at construction, so KeyValueCell installs a new delegate whenever the setting
     * changes.
     */
    private final boolean clickEnabled;

    /**
     * Returns an AccessibilityDelegate using the given setting for click.
     *
     * @param clickEnabled Indicate if the click is enabled or not.
     */
    public ExpandAccessibilityDelegate(boolean clickEnabled) {
        super();
        this.clickEnabled = clickEnabled;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        if (this.clickEnabled) {
            nodeInfo.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        } else {
            nodeInfo.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        }

        // The click action and the clickable flag are set together so they always agree.
        nodeInfo.setClickable(this.clickEnabled);
    }
}
