/*
 * Shared singleton no-argument callback whose invoke does nothing, for handlers that need no
 * action.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal object FioriSortFilterDialogLambda1 : () -> Unit {
    override fun invoke() {
    }
}
