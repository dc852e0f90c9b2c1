/*
 * Intercepts back presses for the file viewer activity: runs the supplied onBack action, then
 * finishes that activity.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer;

import androidx.activity.OnBackPressedCallback;

public final class FioriBackPressCallback extends OnBackPressedCallback {
    public final callbacks.ActionCallback onBack;
    public final FioriNativeFileViewerActivity activity;

    public FioriBackPressCallback(callbacks.ActionCallback onBack, FioriNativeFileViewerActivity activity) {
        // Passing true enables the callback at once, so no separate setEnabled call is needed.
        super(true);
        this.onBack = onBack;
        this.activity = activity;
    }

    // Runs the callback, then closes the viewer activity.
    @Override
    public final void handleOnBackPressed() {
        onBack.invoke();
        activity.finish();
    }
}
