/*
 * Identity function on Int that returns the value passed in unchanged.
 */
package com.sap.ariba.ibx.ui.picker.compose

internal object TopBarIndex : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
