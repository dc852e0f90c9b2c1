package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Accessibility delegate that either adds a click action (id 16) labelled with
 * {@code description} or passes {@code description} to the node info, depending on {@code mode}.
 */
public final class AccessibilityHintDelegate extends androidx.core.view.b_2 {
    public final CharSequence description;
    public final int mode;

    public AccessibilityHintDelegate(int mode, CharSequence description) {
        this.mode = mode;
        this.description = description;
    }

    @Override
    public final void d(View host, @NonNull Q0.h_2 info) {
        // Both modes first run the default initialization, so the hint is added on top of the
        // platform's node info. Any nonzero mode takes the second branch.
        switch (mode) {
        case 0:
            a.onInitializeAccessibilityNodeInfo(host, info.a);
            info.b(new Q0.d_2(16, this.description));
            break;
        default:
            a.onInitializeAccessibilityNodeInfo(host, info.a);
            info.q(this.description);
        }
    }
}
