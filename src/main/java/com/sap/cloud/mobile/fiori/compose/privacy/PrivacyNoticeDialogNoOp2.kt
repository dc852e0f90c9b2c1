/*
 * Another () -> Unit callback whose invoke has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

internal class PrivacyNoticeDialogNoOp2 : () -> Unit {
    override fun invoke() {
        Unit
    }
}
