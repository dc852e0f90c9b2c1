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

    fun getCellType(): FilterCellType

    fun isExpanded(): Boolean

    fun isVisible(): Boolean

    fun refresh()

    fun clearSelection()

    fun resetFilter()

    fun copyWithSelected(selected: Boolean): FilterCondition
}
