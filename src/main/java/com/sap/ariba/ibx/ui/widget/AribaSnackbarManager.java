/*
 * Snackbar-style bottom bar whose constructor hands the container and both custom views to
 * BaseTransientBottomBar. DEFAULT_MODE is the constant 0.
 */
package com.sap.ariba.ibx.ui.widget;

import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class AribaSnackbarManager extends BaseTransientBottomBar<AribaSnackbarManager> {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public AribaSnackbarManager(ViewGroup container,
        AribaSnackbarView customTextView, AribaSnackbarView customActionView) {
        super(container, customTextView, customActionView);
    }
}
