/*
 * Suspending callable that calls g_2.I on the state only in single-select mode and only while
 * state.f() holds true. Otherwise it does nothing.
 */
package com.sap.ariba.ibx.ui.picker.compose

import com.sap.cloud.mobile.fiori.compose.listpicker.ui.g_2
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2

internal class SingleCategoryChooserDismiss(
    private val isMultiSelect: Boolean,
    private val state: h_2,
) {
    suspend operator fun invoke() {
        if (!isMultiSelect && state.f().value) {
            g_2.I(state)
        }
    }
}
