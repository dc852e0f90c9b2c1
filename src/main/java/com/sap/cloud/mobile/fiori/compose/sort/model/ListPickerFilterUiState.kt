package com.sap.cloud.mobile.fiori.compose.sort.model

import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.widget.m1_2
import com.sap.cloud.mobile.fiori.compose.objectcell.model.ObjectCellParcelCreator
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
                              val layoutInfo: m1_2?,
                              defaultCriteria: List<ActionState>
) : BaseFilterUiState(
    criteria,
    draftCriteria, defaultCriteria
) {

    override val id: String
        get() = filterId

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
        val CREATOR: Parcelable.Creator<ListPickerFilterUiState> = ObjectCellParcelCreator(6)
    }
}
