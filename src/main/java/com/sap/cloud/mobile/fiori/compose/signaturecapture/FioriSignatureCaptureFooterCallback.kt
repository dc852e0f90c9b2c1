/*
 * Forwards each invocation, unchanged, to the onClick it was built with.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

internal class FioriSignatureCaptureFooterCallback(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick.invoke()
}
