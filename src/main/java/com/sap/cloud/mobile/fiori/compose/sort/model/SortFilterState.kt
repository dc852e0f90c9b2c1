package com.sap.cloud.mobile.fiori.compose.sort.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import parcel.ParcelListReader

/**
 * Class for User selected sort and filter state.
 *
 * @param sortCellUiState: State of SortCell
 * @param sortIndex: Initial SortIndex
 * @param sortOrder: Initial SortOrder
 * @param filterCellUiStateList: State of filterCell
 */
class SortFilterState(
  val sortCellUiState: SortUiState,
  private val sortIndex: Int,
  private val sortOrder: Int,
  val filterCellUiStateList: List<SortFilterItem>,
) : Parcelable {
  internal var dirty: Boolean = false
  private val sortIndexState: MutableIntState = mutableIntStateOf(sortIndex)
  private var currentSortIndex = sortIndex

  private val sortOrderState: MutableIntState = mutableIntStateOf(sortOrder)

  internal val sortFlag = mutableStateOf(false)

  /** The filter cells, in the order the dialog shows them. */
  val filters: List<SortFilterItem> get() = filterCellUiStateList

  /** Whether the dialog shows the alert that asks before it drops its changes. */
  val showAlert = mutableStateOf(false)

  /** How many results the working selection gives, and how many there are in all (the dialog's subtitle and apply button). */
  val filteredCount: MutableIntState = mutableIntStateOf(0)
  val totalCount: MutableIntState = mutableIntStateOf(0)

  fun revertChanges() {
    sortCellUiState.resetFilter()

    for (filterItem in filterCellUiStateList) {
      filterItem.resetFilter()
    }
    // Restores the sort index last captured by applyChanges, or the constructor value if it was
    // never applied.
    setSortIndex(currentSortIndex)
  }

  fun applyChanges() {
    sortCellUiState.refresh()
    for (filterItem in filterCellUiStateList) {
      filterItem.refresh()
    }
    // Captured after the cells commit, so a later revertChanges returns the index to this value.
    currentSortIndex = sortIndexState.intValue
  }

  override fun describeContents() = 0

  /** Build criteria out of created SortFilterState. Two possible criteria available. One for Filter/Sort exposed action and one for Detailed action. */
  fun buildCriteria(isDetailed: Boolean): FioriSortFilterCriteria {
    // Detailed reads the draft criteria, otherwise the committed ones; if several are selected the
    // first wins, and if none is, sortBy is null.
    val selectedSortAction =
      (if (isDetailed) sortCellUiState.draftSortCriteria else sortCellUiState.sortCriteria).firstOrNull { it.isSelected }
    val sortBy =
      if (selectedSortAction == null) null
      else FioriSortCondition(id = selectedSortAction.id, text = selectedSortAction.text)
    val filters = arrayListOf<FilterCondition>()
    // One condition per filter item, in list order, each taken from working or committed values
    // according to isDetailed.
    for (filterItem in filterCellUiStateList) {
      filters.add(filterItem.copyWithSelected(isDetailed))
    }

    return FioriSortFilterCriteria(sortBy = sortBy, filters = filters)
  }

  fun setSortIndex(index: Int) {
    sortIndexState.intValue = index
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    sortCellUiState.writeToParcel(parcel, flags)
    // The constructor values are written, not the current sort index and order state.
    parcel.writeInt(sortIndex)
    parcel.writeInt(sortOrder)
    val iterator = ParcelListReader.writeSizeAndIterate(filterCellUiStateList, parcel)
    while (iterator.hasNext()) {
      // Each item must be Parcelable, or the cast throws ClassCastException.
      parcel.writeParcelable(iterator.next() as Parcelable, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SortFilterState> = object : Parcelable.Creator<SortFilterState> {
      // Reads what writeToParcel writes: the sort cell, the sort index and order, then the filter items.
      override fun createFromParcel(parcel: Parcel): SortFilterState {
        val sort = FioriChipSortUiState.CREATOR.createFromParcel(parcel)
        val index = parcel.readInt()
        val order = parcel.readInt()
        val loader = SortFilterState::class.java.classLoader
        val filters = List(parcel.readInt()) { parcel.readParcelable<Parcelable>(loader) as SortFilterItem }
        return SortFilterState(sort, index, order, filters)
      }

      override fun newArray(size: Int) = arrayOfNulls<SortFilterState>(size)
    }
  }
}
