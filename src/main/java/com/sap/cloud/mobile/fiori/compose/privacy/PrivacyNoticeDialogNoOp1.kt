/*
 * A () -> Unit callback whose invoke does nothing at all.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

internal class PrivacyNoticeDialogNoOp1 : () -> Unit {
    override fun invoke() {
         Unit
    }
}
