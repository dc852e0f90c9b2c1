/*
 * Empty click handler, passed as the second button's onClick in
 * FioriIconButtonWithIconContentPreview.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriIconButtonLambda5_1_1_4 : () -> Unit {
    override fun invoke() {
    }
}
