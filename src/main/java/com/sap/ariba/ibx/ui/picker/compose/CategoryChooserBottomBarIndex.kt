/*
 * Identity mapping that returns the index it is given, usable wherever an (Int) -> Int is
 * required.
 */
package com.sap.ariba.ibx.ui.picker.compose

internal object CategoryChooserBottomBarIndex : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
