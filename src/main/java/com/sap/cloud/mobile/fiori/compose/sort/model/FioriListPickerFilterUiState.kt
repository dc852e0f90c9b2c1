/*
 * Keeps a list picker filter's applied ids, a draft of ids being edited and a snapshot-state label
 * for the draft. applySelection and clearSelection edit the draft, refresh copies the draft into
 * the applied ids and resetFilter copies them back, and copyWithSelected turns either list into a
 * FioriFilterCondition. Only the id, both id lists and the initial label are parceled.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import com.sap.cloud.mobile.fiori.compose.sort.model.ListPickerFilterConfig as CalendarColors
import app.listpicker.ListPickerItem

class FioriListPickerFilterUiState(
    override val id: String,
    val filterCriteria: MutableList<Int>,
    val draftFilterCriteria: MutableList<Int>,
    val initialDisplayValue: String, val dataSource: CalendarColors): SortFilterItem {

    override fun refresh() {
        filterCriteria.clear()
        filterCriteria.addAll(draftFilterCriteria)
    }

    override fun clearSelection() {
        draftFilterCriteria.clear()
        displayValue = ""
    }

    override val type: FilterCellType = FilterCellType.LIST_PICKER

    /**
     * neverEqualPolicy makes every assignment notify readers, even when the same label string is
     * set again.
     */
    var displayValue by mutableStateOf(initialDisplayValue, policy = neverEqualPolicy())

    /** What the picker shows (its label, texts, items or sections). */
    val settings: CalendarColors get() = dataSource

    /** The labels of the working selection, as the picker's field shows them. */
    val selectedValue: State<String> = object : State<String> {
        override val value: String get() = displayValue
    }

    /** The ids of the working selection, which the picker opens with. */
    val selectedItems: List<Int> get() = draftFilterCriteria

    override fun isExpanded() = filterCriteria.size > 0
    // return true if any index in draft criteria is not in filter criteria.
    override fun isVisible() = draftFilterCriteria.indexOfFirst { notFind -> !filterCriteria.contains(notFind) } >= 0

    override fun resetFilter() {
        // The applied ids are copied before the draft is cleared, so the restore still works if
        // both names refer to one list; the label is then rebuilt from the restored ids.
        val l = filterCriteria.toMutableList()
        draftFilterCriteria.clear()
        draftFilterCriteria.addAll(l)
        updateDisplayValue(draftFilterCriteria.toSet())
    }

    override fun copyWithSelected(selected: Boolean): FioriFilterCondition {
        // true picks the draft and false the applied ids; either is copied into a new list, so
        // later edits do not change the returned condition.
        val l = if (selected) draftFilterCriteria else filterCriteria
        return FioriFilterCondition(id, l.toMutableList() as List<Any>)
    }

    fun updateDisplayValue(value: Set<Int>) {
        // Items take precedence over sections. Sections are flattened in order, so an item without
        // its own id is matched by its position in the flattened list. If there are neither items
        // nor sections, displayValue keeps its old text.
        if(dataSource.items.isNotEmpty()) {
            displayValue = joinLabels(dataSource.items, value)
        } else {
            if(dataSource.sections.isNotEmpty()){
                val l = mutableListOf<ListPickerItem>()
                dataSource.sections.forEach {
                    l.addAll(it.items)
                }
                displayValue = joinLabels(l, value)
            }
        }
    }

    fun applySelection(selectedItems: Set<Int>) {
        // The label is built from the set before the draft is replaced, and the draft then takes
        // the set's iteration order.
        updateDisplayValue(selectedItems)
        draftFilterCriteria.clear()
        draftFilterCriteria.addAll(selectedItems)
    }

    /**
     * Writes the id, the applied count and ids, the draft count and ids, then initialDisplayValue;
     * the current displayValue is not written, so a restored picker shows the initial label.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeInt(filterCriteria.size)
            filterCriteria.forEach {
                writeInt(it)
            }
            writeInt(draftFilterCriteria.size)
            draftFilterCriteria.forEach {
                writeInt(it)
            }
            writeString(initialDisplayValue)
        }
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        // Parcels of this type are read back by the shared object cell creator.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FioriListPickerFilterUiState> = object : Parcelable.Creator<FioriListPickerFilterUiState> {
            // Reads what writeToParcel writes; the picker's settings are not parceled, so it comes back without items.
            override fun createFromParcel(parcel: Parcel): FioriListPickerFilterUiState {
                val id = parcel.readString()!!
                fun list() = MutableList(parcel.readInt()) { parcel.readInt() }
                val applied = list()
                val draft = list()
                return FioriListPickerFilterUiState(id, applied, draft, parcel.readString() ?: "", CalendarColors("", "", ""))
            }

            override fun newArray(size: Int) = arrayOfNulls<FioriListPickerFilterUiState>(size)
        }
    }
}
