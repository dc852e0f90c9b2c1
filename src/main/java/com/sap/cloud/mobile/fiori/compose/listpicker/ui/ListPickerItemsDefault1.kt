/*
 * Singleton function that ignores its argument and always returns null.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

@Suppress("MatchingDeclarationName", "UNUSED_PARAMETER")
internal object ListPickerItemsDefault1 : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = null
}
