/*
 * Click callback that forwards to the leading action's onClick with nothing before or after it.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction

internal class LeadingActionClickLambda(
    private val leadingAction: LeadingAction
) : () -> Unit {
    override fun invoke() {
        leadingAction.onClick()
    }
}
