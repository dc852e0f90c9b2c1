/*
 * No-argument action that throws NullPointerException every time it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

internal class FioriSignatureCaptureTitleAction : () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
