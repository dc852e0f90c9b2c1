/*
 * A no-argument callback that throws NullPointerException on every call.
 */
package com.sap.cloud.mobile.fiori.compose.vision

internal class CameraManagerBindView22 : () -> Unit {

    override fun invoke() {
        throw NullPointerException()
    }

}
