/*
 * A CameraState callback whose invoke ignores the state it is given.
 */
package com.sap.cloud.mobile.fiori.compose.vision

internal class CameraManagerBindView1 : (CameraState) -> Unit {

    override fun invoke(
        state: CameraState,
    ) {
    }

}
