/*
 * Stores a chooser's new search term and leaves its items, categories and selection as they are.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

internal class UpdateSearchTerm1(private val term: String) : (ChooserUiData) -> ChooserUiData {
    override fun invoke(it: ChooserUiData) = it.copy(searchTerm = term)
}
