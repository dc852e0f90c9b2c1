package com.sap.cloud.mobile.fiori.compose.signaturecapture

import com.sap.cloud.mobile.fiori.formcell.PickerItem

/**
 * A single shared instance; it holds nothing, so reuse across compositions is harmless.
 */
internal object SignatureCaptureItemListener : (PickerItem) -> Unit {
    // Default submit callback; the value is ignored
    override fun invoke(item: PickerItem) {
    }
}
