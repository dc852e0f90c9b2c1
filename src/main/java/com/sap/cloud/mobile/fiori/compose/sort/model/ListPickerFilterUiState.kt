package com.sap.cloud.mobile.fiori.compose.sort.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.sort.model.SortUiConfig
import kotlinx.parcelize.parcelableCreator
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import parcel.ParcelListReader
import filtering.ActionState

/**
 * Filter data shown as a list picker.
 *
 * @param criteria the current criteria states used for isVisible, isExpanded and selectedCriteria
 * @param draftCriteria the criteria states for draft used for draft UI
 * @param defaultCriteria the criteria states as default used to reset the filters UI
 *
 */
class ListPickerFilterUiState(private val filterId: String,
                              criteria: MutableList<ActionState>,
                              draftCriteria: MutableList<ActionState>,
                              val layoutInfo: SortUiConfig?,
                              defaultCriteria: List<ActionState>
) : BaseFilterUiState(
    criteria,
    draftCriteria, defaultCriteria
) {

    /** A chip filter named by its chips' label. */
    constructor(criteria: MutableList<ActionState>, draftCriteria: MutableList<ActionState>, layoutInfo: SortUiConfig, defaultCriteria: List<ActionState>) :
        this(layoutInfo.c ?: "", criteria, draftCriteria, layoutInfo, defaultCriteria)

    override val id: String
        get() = filterId

    /** How the chips are shown (the dialog's chip cell reads it); without settings, any number of chips, no label. */
    val chipSettings: SortUiConfig get() = layoutInfo ?: SortUiConfig(true, true, "", FioriIcon(resId = R.drawable.fiori_sort_ascending))

    /** The chips the dialog shows and selects: the draft criteria. */
    val chips: MutableList<ActionState> get() = draftCriteria

    /**
     * Zero declares no special objects, such as file descriptors, in the parcelled content.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel is read back in sequence, so the reading side must follow this order: id,
        // criteria, draft, then default.
        dest.writeString(filterId)
        ParcelListReader.parcelIterator(criteria, dest).forEach { (it as ActionState).writeToParcel(dest, flags) }
        ParcelListReader.parcelIterator(draftCriteria, dest).forEach { (it as ActionState).writeToParcel(dest, flags) }
        ParcelListReader.parcelIterator(defaultCriteria, dest).forEach { (it as ActionState).writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListPickerFilterUiState> = object : Parcelable.Creator<ListPickerFilterUiState> {
            // Reads what writeToParcel writes; the chip settings are not parceled.
            override fun createFromParcel(parcel: Parcel): ListPickerFilterUiState {
                val id = parcel.readString()!!
                val chip = parcelableCreator<ActionState>()
                fun list() = MutableList(parcel.readInt()) { chip.createFromParcel(parcel) }
                return ListPickerFilterUiState(id, list(), list(), null, list())
            }

            override fun newArray(size: Int) = arrayOfNulls<ListPickerFilterUiState>(size)
        }
    }
}
