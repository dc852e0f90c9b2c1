/*
 * A callback taking an index and a DropdownItem that ignores both.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import model.DropdownItem

/** No-op indexed callback. */
private class ExtendedFabNoOpIndexed : (Int, DropdownItem) -> Unit {
    override fun invoke(index: Int, item: DropdownItem) {}
}
