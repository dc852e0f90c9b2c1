/*
 * A Boolean callback that throws NullPointerException whenever it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class FilterSwitchListener : (Boolean) -> Unit {

    override fun invoke(selected: Boolean) {
        throw NullPointerException()
    }
}
