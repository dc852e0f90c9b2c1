/*
 * Holds a chip sort's applied, draft and default ActionState lists together with a SortOption, on
 * top of BaseFilterUiState, and flattens the three lists into a Parcel that CREATOR reads back in
 * the same order. writeToParcel does not write the SortOption, so a restored instance carries the
 * ascending-icon option that the secondary constructor supplies.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import kotlinx.parcelize.parcelableCreator
import criteria.ActionState

class FioriChipSortUiState (val sortCriteria: MutableList<ActionState>, val draftSortCriteria: MutableList<ActionState>, val sortIcon: SortOption, val defaultSortCriteria: List<ActionState>): BaseFilterUiState(sortCriteria, draftSortCriteria, defaultSortCriteria) {

    /**
     * Supplies a SortOption built with the ascending sort icon; CREATOR and the dialog state's
     * default sort state both go through this constructor.
     */
    constructor(sortCriteria: MutableList<ActionState>, draftSortCriteria: MutableList<ActionState>, defaultSortCriteria: List<ActionState>) : this(sortCriteria, draftSortCriteria, SortOption(true, false, null, FioriIcon(resId = R.drawable.fiori_sort_ascending)), defaultSortCriteria)

    override val id: String
        get() = "Sort"

    /**
     * Writes three blocks, each a count followed by that many ActionState entries, in the order
     * applied, draft, default; an empty list writes only its 0 count.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(sortCriteria.size)
            for (item in sortCriteria) {
                item.writeToParcel(out, flags)
            }
            writeInt(draftSortCriteria.size)
            for (item in draftSortCriteria) {
                item.writeToParcel(out, flags)
            }
            writeInt(defaultSortCriteria.size)
            for(item in defaultSortCriteria) {
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int { return 0 }

    companion object {
        // Parcels of this type are read back by the shared object cell creator.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FioriChipSortUiState> = object : Parcelable.Creator<FioriChipSortUiState> {
            // Reads the three lists in the order writeToParcel writes them; the sort icon takes its default.
            override fun createFromParcel(parcel: Parcel): FioriChipSortUiState {
                val chip = parcelableCreator<ActionState>()
                // Each call reads one count-then-items block, so the three calls on the next line
                // must run left to right, as Kotlin evaluates arguments, to match the write order.
                fun list() = MutableList(parcel.readInt()) { chip.createFromParcel(parcel) }
                return FioriChipSortUiState(list(), list(), list())
            }

            override fun newArray(size: Int) = arrayOfNulls<FioriChipSortUiState>(size)
        }
    }
}
