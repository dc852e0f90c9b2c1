package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

/**
 * The error for a list element of a type its reader cannot take: the list picker's section lists (GenericListPickerAdapter,
 * GenericListPickerFormCellFragment) hold no entries of a kind the picker can show, so any entry met is refused.
 */
object ListErrors {
    @JvmStatic
    fun elementError(list: List<*>, index: Int): ClassCastException =
        ClassCastException("Unexpected list element at $index: ${list[index]?.javaClass?.name}")
}
