/*
 * Empty click handler, passed as the third button's onClick in
 * FioriIconButtonWithIconContentPreview.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriIconButtonLambda5_1_1_6 : () -> Unit {
    override fun invoke() {
    }
}
