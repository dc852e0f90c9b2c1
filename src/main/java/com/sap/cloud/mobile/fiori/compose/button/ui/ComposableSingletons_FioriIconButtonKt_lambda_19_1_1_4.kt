/*
 * Empty no-argument callback, passed as the second icon button's leading content.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons_FioriIconButtonKt_lambda_19_1_1_4 : () -> Unit {
    override fun invoke() {
    }
}
