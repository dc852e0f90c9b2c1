/*
 * A zero-argument click handler that forwards its stored MandatoryItem to the given callback on
 * every invocation.
 */
package com.sap.ariba.ibx.ui.details.compose

import mandatory.MandatoryItem

class MandatoryItemsItemClick(private val onItemClick: (MandatoryItem) -> Unit, private val item: MandatoryItem) : () -> Unit {

    override operator fun invoke() {
        onItemClick(item)
    }
}
