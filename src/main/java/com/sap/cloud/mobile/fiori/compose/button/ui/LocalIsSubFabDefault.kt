/*
 * Default producer that always answers false for the is-sub-FAB value.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object LocalIsSubFabDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
