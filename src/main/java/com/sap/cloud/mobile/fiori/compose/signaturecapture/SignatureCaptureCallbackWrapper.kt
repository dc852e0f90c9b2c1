/*
 * Holds one callback and forwards every invocation to it unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

internal class SignatureCaptureCallbackWrapper(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() = callback.invoke()
}
