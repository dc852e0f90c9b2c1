/*
 * Provides a singleton FioriMenuItem consumer; invoking it ignores the item and returns.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import com.sap.cloud.mobile.fiori.compose.dropdownmenu.FioriMenuItem

object McActionListener : (FioriMenuItem) -> Unit {
    override fun invoke(it: FioriMenuItem) {
    }
}
