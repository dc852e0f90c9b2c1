/*
 * Embeds the fragment's existing form input layout in Compose through AndroidView, with a reset
 * callback that leaves the view unchanged.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

internal class FormInputLayoutContent( val fragment: RequisitionDetailsFragment) {
    @Composable
    operator fun invoke() {
        AndroidView(factory= FormInputLayoutFactory(fragment),
            onReset= ViewGroupUpdate)
    }
}
