/*
 * Maps each ListPickerItem to its integer id and does nothing else.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import app.listpicker.ListPickerItem

@Suppress("MatchingDeclarationName", "UNUSED_PARAMETER")
internal object ListPickerItemIdSelector : Function1<ListPickerItem, Int> {
    override fun invoke(item: ListPickerItem): Int = item.id
}
