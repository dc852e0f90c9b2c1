/*
 * A Boolean callback that throws NullPointerException whichever value it receives.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class FeedbackBarTooltipListener : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        throw NullPointerException()
    }
}
