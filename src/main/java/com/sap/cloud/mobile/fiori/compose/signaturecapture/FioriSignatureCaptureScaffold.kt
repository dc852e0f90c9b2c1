/*
 * Parameterless composable whose invocation throws NullPointerException before it emits any UI.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composable

internal class FioriSignatureCaptureScaffold : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        throw NullPointerException()
    }
}
