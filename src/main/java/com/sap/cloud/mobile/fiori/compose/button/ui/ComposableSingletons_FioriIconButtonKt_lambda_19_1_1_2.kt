/*
 * Empty no-argument callback, passed as the first icon button's leading content.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons_FioriIconButtonKt_lambda_19_1_1_2 : () -> Unit {
    override fun invoke() {
    }
}
