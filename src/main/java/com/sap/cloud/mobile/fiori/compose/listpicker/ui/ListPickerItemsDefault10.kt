/*
 * Returns itemMapper applied to the element of items at the given index; an out-of-range index
 * throws.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

@Suppress("MatchingDeclarationName", "UNUSED_PARAMETER")
internal class ListPickerItemsDefault10(
    private val itemMapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(indexx: Int): Any? {
        val item = items[indexx]
        return itemMapper(item)
    }
}
