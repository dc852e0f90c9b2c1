package com.sap.cloud.mobile.fiori.compose.sort.model

import android.os.Parcelable

/**
 * One item of a sort/filter dialog or filter bar: its [id] and cell type; whether it holds a
 * selection ([isExpanded]) and whether its working selection differs from the applied one
 * ([isVisible]); applying ([refresh]), clearing and resetting the working selection; and its
 * condition from the working or the applied selection. (`SortFilterItem.java` is the decompiled
 * view of this interface.)
 */
interface SortFilterItem : Parcelable {
    val id: String

    /** Each item gives its type either here or as [type]. */
    fun getCellType(): FilterCellType = type

    val type: FilterCellType get() = getCellType()

    /** The type by which the dialog picks the cell that shows this item. */
    val filterType: FilterCellType get() = type

    fun isExpanded(): Boolean

    fun isVisible(): Boolean

    fun refresh()

    /** Applies the working selection, as the fast filter bar's Apply does: [refresh]. */
    fun submitChanges() = refresh()

    fun clearSelection()

    fun resetFilter()

    fun copyWithSelected(selected: Boolean): FilterCondition
}
