package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets the content description of the signature form cell.
 */
private val SignatureFormCellSemantics = fun SemanticsPropertyReceiver.() {
    // Only the content description is set in this semantics block.
    contentDescription = "${null}${null}"
}
