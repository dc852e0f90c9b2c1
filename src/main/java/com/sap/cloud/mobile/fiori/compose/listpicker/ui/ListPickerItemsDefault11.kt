/*
 * Reads the element at the given index, so an out-of-range index throws, then returns null
 * regardless of owner.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

@Suppress("MatchingDeclarationName", "UNUSED_PARAMETER")
internal class ListPickerItemsDefault11(
    private val owner: ListPickerItemsDefault9,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(indexx: Int): Any? {
        val item = items[indexx]
        return null
    }
}
