package com.sap.cloud.mobile.fiori.compose.signaturecapture

import com.sap.cloud.mobile.fiori.formcell.PickerItem

/**
 * Holds no state, so any instance can stand in wherever a (PickerItem) -> Unit is required.
 */
internal class FioriSignatureCaptureFormCellListener : (PickerItem) -> Unit {
    // Default submit callback; the value is ignored
    override fun invoke(item: PickerItem) {
    }
}
