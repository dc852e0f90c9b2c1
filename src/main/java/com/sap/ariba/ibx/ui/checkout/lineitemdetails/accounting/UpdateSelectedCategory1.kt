/*
 * Stores the chooser's selected category; null clears it, as OnListPickerClose2 does when no
 * categories exist.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope

internal class UpdateSelectedCategory1(private val category: SearchScope?) : (ChooserUiData) -> ChooserUiData {
    override fun invoke(it: ChooserUiData) = it.copy(selected = category)
}
