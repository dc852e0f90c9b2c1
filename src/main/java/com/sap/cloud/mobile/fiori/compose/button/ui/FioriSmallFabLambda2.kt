/*
 * A shared singleton callback taking an index and a FabItem; invoking it does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import model.FabItem

internal object FioriSmallFabLambda2 : (Int, FabItem) -> Unit {
    override operator fun invoke(index: Int, item: FabItem) {
        // No op
    }
}
