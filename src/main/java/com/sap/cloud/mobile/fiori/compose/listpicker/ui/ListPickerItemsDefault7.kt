/*
 * Reads items at the given index, so a bad index throws, then returns null whatever owner holds.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

@Suppress("MatchingDeclarationName", "UNUSED_PARAMETER")
internal class ListPickerItemsDefault7(
    private val owner: ListPickerItemsDefault5,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        val item = items[it]
        return null
    }
}
