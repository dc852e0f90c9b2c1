/*
 * Empty click handler, passed as the fourth button's onClick in
 * FioriIconButtonWithFioriIconPreview.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriIconButtonLambda6_1_1_8 : () -> Unit {
    override fun invoke() {
    }
}
