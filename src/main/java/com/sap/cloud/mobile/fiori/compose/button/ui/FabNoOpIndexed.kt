/*
 * Ignores its index and DropdownItem arguments; instance provides a single shared object for
 * reuse.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import model.DropdownItem

private class FabNoOpIndexed : (Int, DropdownItem) -> Unit {
    override fun invoke(index: Int, item: DropdownItem) {}

    companion object {
        val instance = FabNoOpIndexed()
    }
}
