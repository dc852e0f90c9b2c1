/*
 * Never returns: a non-Number argument fails the cast, and any other argument reaches the
 * NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

@Suppress("MatchingDeclarationName", "UNUSED_PARAMETER")
internal class ListPickerItemsDefault2 protected constructor() : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        (it as Number).toInt()
        throw NullPointerException()
    }
}
