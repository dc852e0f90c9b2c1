/*
 * Maps a ListPickerSection to its id, returned as Any.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import app.listpicker.ListPickerSection

@Suppress("MatchingDeclarationName")
internal object ListPickerSectionIdSelector : Function1<ListPickerSection, Any> {
    override fun invoke(section: ListPickerSection): Any = section.id
}
