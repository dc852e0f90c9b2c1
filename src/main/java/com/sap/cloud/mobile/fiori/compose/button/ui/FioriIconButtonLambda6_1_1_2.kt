/*
 * Empty click handler, passed as the first button's onClick in
 * FioriIconButtonWithFioriIconPreview.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriIconButtonLambda6_1_1_2 : () -> Unit {
    override fun invoke() {
    }
}
