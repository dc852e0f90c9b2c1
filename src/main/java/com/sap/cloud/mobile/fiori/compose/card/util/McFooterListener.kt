/*
 * Supplies a singleton callback accepting a FioriMenuItem, which it ignores entirely.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import com.sap.cloud.mobile.fiori.compose.dropdownmenu.FioriMenuItem

object McFooterListener : (FioriMenuItem) -> Unit {
    override fun invoke(it: FioriMenuItem) {
    }
}
