/*
 * Handles window insets for a list picker fragment by handing every insets dispatch to the
 * fragment's static applyWindowInsets and returning its result unchanged.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

public final class FragmentInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener, FormCellCallback {

    public final GenericListPickerFormCellFragment fragment;

    public FragmentInsetsListener(GenericListPickerFormCellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        return GenericListPickerFormCellFragment.applyWindowInsets(fragment, view, insets);
    }
}
