/*
 * Applies itemMapper to the element of items at the given index and returns the result; a bad
 * index throws.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

@Suppress("MatchingDeclarationName", "UNUSED_PARAMETER")
internal class ListPickerItemsDefault6(
    private val itemMapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        val item = items[it]
        return itemMapper(item)
    }
}
