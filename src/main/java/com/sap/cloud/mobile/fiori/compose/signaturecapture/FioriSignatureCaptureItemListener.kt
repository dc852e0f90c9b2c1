/*
 * PickerItem listener that throws NullPointerException on every call, whatever item it receives.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import com.sap.cloud.mobile.fiori.formcell.PickerItem

internal class FioriSignatureCaptureItemListener : (PickerItem) -> Unit {
    override fun invoke(item: PickerItem) {
        throw NullPointerException()
    }
}
