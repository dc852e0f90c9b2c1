package com.sap.cloud.mobile.fiori.compose.sort.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue
import listener.ValueChangeListener

/**
 * Class for configure Filter with Slider
 * @param id: Unique identifier of this data
 * @param fioriSliderValue: Filter Cell Uniform and Non Uniform definition
 * @param initialValue: Filter Cell initial value
 * @param defaultValue: Filter Cell default value which represents the state user want to clear selection
 * @param valueChangeListener: Callback for value change
 */
class FilterSliderCell(
    override val id: String,
    val fioriSliderValue: FioriSliderValue,
    val initialValue: Float,
    val defaultValue: Float,
    val valueChangeListener: ValueChangeListener?
) : SortFilterItem {
  /** The selection state shown in the title of the FilterCell */
  val committedValue = mutableFloatStateOf(initialValue)

  /** The active value inside the screen, it is value of FilterCell */
  val workingValue = mutableFloatStateOf(initialValue)

  private val cellType = FilterCellType.SLIDER

  /**
   * Counts the times the working value was set from outside the slider (reset, cleared), so that
   * the dialog's slider takes it again.
   */
  val refreshKey = mutableIntStateOf(0)

  /** The slider's label (the cell's id), as the dialog's slider cell reads it. */
  val options: State<String> = mutableStateOf(id)

  /** The value the slider shows and moves. */
  val sliderState: FioriSliderValue get() = fioriSliderValue

  /**
   * True yields the working value as the single condition value and false the committed one;
   * working 40f and committed 25f give [40f] or [25f].
   */
  override fun copyWithSelected(selected: Boolean): FilterCondition {
    return FilterCondition(
        id,
        if (selected) listOf(workingValue.floatValue)
        else listOf(committedValue.floatValue))
  }

  override fun resetFilter() {
    workingValue.floatValue = committedValue.floatValue
    refreshKey.intValue++
  }

  /**
   * Expanded once the committed value differs from the default, whatever edits are still
   * unapplied.
   */
  override fun isExpanded(): Boolean {
    return committedValue.floatValue != defaultValue
  }

  override fun describeContents(): Int = 0

  override fun getCellType() = this.cellType

  /**
   * True while there are edits that refresh has not yet committed.
   */
  override fun isVisible(): Boolean {
    return committedValue.floatValue != workingValue.floatValue
  }

  override fun refresh() {
    committedValue.floatValue = workingValue.floatValue
  }

  /**
   * Only constructor inputs are written; the current committed and working values and the listener
   * are not.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeParcelable(fioriSliderValue, flags)
    parcel.writeFloat(initialValue)
    parcel.writeFloat(defaultValue)
  }

  override fun clearSelection() {
    workingValue.floatValue = defaultValue
    refreshKey.intValue++
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FilterSliderCell> = object : Parcelable.Creator<FilterSliderCell> {
      // Reads what writeToParcel writes; the listener is not parceled.
      override fun createFromParcel(parcel: Parcel) = FilterSliderCell(
        parcel.readString()!!,
        parcel.readParcelable(FioriSliderValue::class.java.classLoader)!!,
        parcel.readFloat(),
        parcel.readFloat(),
        null,
      )

      override fun newArray(size: Int) = arrayOfNulls<FilterSliderCell>(size)
    }
  }
}
