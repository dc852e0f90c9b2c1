/*
 * Function of a Composer and an Int that throws NullPointerException whenever it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import androidx.compose.runtime.Composer

internal class FioriSignatureCaptureEmpty : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        throw NullPointerException()
    }
}
