/*
 * A Float callback whose invoke throws NullPointerException for any value passed.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

internal class FilterSliderFloatListener : (Float) -> Unit {

    override fun invoke(selected: Float) {
        throw NullPointerException()
    }
}
