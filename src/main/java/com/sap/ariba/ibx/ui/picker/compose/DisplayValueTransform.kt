/*
 * Maps an (index, item) Pair to transform's ListPickerItem and returns that item's
 * contentDescription as a string; a non-Pair argument throws.
 */
package com.sap.ariba.ibx.ui.picker.compose

import app.listpicker.ListPickerItem

internal class DisplayValueTransform(
    private val transform: (Any?, Any?) -> Any?,
) : (Any?) -> String {
    override fun invoke(arg: Any?): String {
        val (idx, item) = arg as Pair<*, *>
        val listItem = transform(idx, item) as ListPickerItem
        return listItem.contentDescription.toString()
    }
}
