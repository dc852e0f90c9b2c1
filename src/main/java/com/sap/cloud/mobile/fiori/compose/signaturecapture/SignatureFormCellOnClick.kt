/*
 * Holds a private no-argument callback that throws NullPointerException each time it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

private val SignatureFormCellOnClick: () -> Unit = {
    throw NullPointerException()
}
