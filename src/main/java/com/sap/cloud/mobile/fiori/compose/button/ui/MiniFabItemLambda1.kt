/*
 * A private no-op callback object taking an index and a FabItem.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import model.FabItem

private object MiniFabItemLambda1 : (Int, FabItem) -> Unit {
    override operator fun invoke(index: Int, item: FabItem) {
        // No op
    }
}
