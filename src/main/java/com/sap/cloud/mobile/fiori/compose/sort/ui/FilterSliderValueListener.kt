/*
 * A Float listener that passes the value to xc.b_2.b, then throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class FilterSliderValueListener : (Float) -> Unit {

    override fun invoke(selected: Float) {
        xc.b_2.b(selected)
        throw NullPointerException()
    }
}
