/*
 * A third () -> Unit callback; invoking it changes nothing.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

internal class PrivacyNoticeDialogNoOp3 : () -> Unit {
    override fun invoke() {
        Unit
    }
}
