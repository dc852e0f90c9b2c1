package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility delegate that either adds a click action (id 16) labelled with
 * {@code description} or passes {@code description} to the node info, depending on {@code mode}.
 */
public final class AccessibilityHintDelegate extends AccessibilityDelegateCompat {
    public final CharSequence description;
    public final int mode;

    public AccessibilityHintDelegate(int mode, CharSequence description) {
        this.mode = mode;
        this.description = description;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
        // Both modes first run the default initialization, so the hint is added on top of the
        // platform's node info. Any nonzero mode takes the second branch.
        switch (mode) {
        case 0:
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, this.description));
            break;
        default:
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setHintText(this.description);
        }
    }
}
