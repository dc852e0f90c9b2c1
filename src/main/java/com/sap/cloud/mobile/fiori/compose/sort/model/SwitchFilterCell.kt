package com.sap.cloud.mobile.fiori.compose.sort.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import callback.ActionListener
import switchmodel.SwitchLabel

/**
 * Class for configure Filter with Switch
 * @param id: Unique identifier of this data
 * @param initialState: Filter Cell initial value
 * @param defaultState: Filter Cell default value which represents the state user want to clear selection
 * @param listener: Callback for value change
 */
class SwitchFilterCell(
  override val id: String,
  val initialState: Boolean,
  val defaultState: Boolean,
  val listener: ActionListener?,
) : SortFilterItem {
    /** The selection state shown in the title of the FilterCell */
    private val committedState = mutableStateOf<Boolean>(initialState)

    /** The active value inside the screen, it is value of FilterCell */
    private val workingState = mutableStateOf<Boolean>(initialState)

    private val cellType = FilterCellType.SWITCH

  /** How the dialog's switch shows this cell: [SwitchFilterSettings.b], its labels (the cell's id, on and off). */
  val switchSettings = SwitchFilterSettings(SwitchLabel(id, id))

  /** Whether the switch is on in the dialog (the working value). */
  fun isChecked(): Boolean = workingValue

    /**
     * Wraps the working state when selected is true and the committed state otherwise, as a
     * one-element list.
     */
    override fun copyWithSelected(selected: Boolean): FilterCondition {
        return FilterCondition(
            id,
            if (selected) listOf(workingValue) else listOf(committedValue),
        )
    }

    override fun resetFilter() {
        workingValue = committedValue
    }

    /**
     * Expanded whenever the committed switch is on, independent of defaultState.
     */
    override fun isExpanded(): Boolean {
        return committedValue
    }

    override fun describeContents(): Int = 0

    override fun getCellType() = this.cellType

  /**
   * True while the working switch differs from the committed one, meaning an edit is waiting for
   * refresh.
   */
  override fun isVisible(): Boolean {
    return committedValue != workingValue
  }

  override fun refresh() {
    committedValue = workingValue
  }

  /**
   * Booleans are stored as 1 or 0; the current working and committed values and the listener are
   * not written.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeInt(if (initialState) 1 else 0)
    parcel.writeInt(if (defaultState) 1 else 0)
  }

  override fun clearSelection() {
    workingValue = defaultState
  }

  /** The active value inside the screen, it is value of FilterCell */
  var workingValue: Boolean
    get() = workingState.value
    set(value) {
      // Backed by Compose state, so composables reading this value recompose when it changes.
      workingState.value = value
    }

  /** The selection state shown in the title of the FilterCell */
  var committedValue: Boolean
    get() = committedState.value
    set(value) {
      committedState.value = value
    }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SwitchFilterCell> = object : Parcelable.Creator<SwitchFilterCell> {
      // Reads what writeToParcel writes; the listener is not parceled.
      override fun createFromParcel(parcel: Parcel) =
        SwitchFilterCell(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0, null)

      override fun newArray(size: Int) = arrayOfNulls<SwitchFilterCell>(size)
    }
  }
}

/** How the dialog shows a switch filter: [b], the labels of the switch when on and off. */
class SwitchFilterSettings(@JvmField val b: SwitchLabel)
