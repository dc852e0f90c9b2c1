/*
 * Empty no-argument function object; invoking it has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons_FioriIconButtonKt_lambda_20_1_1_12 : () -> Unit {
    override fun invoke() {
    }
}
