/*
 * Saves the sort manager's option list and its three chosen options as a Parcelable. writeToParcel
 * writes the list through ParcelListReader and then the three options in field order. The CREATOR
 * reads them back in that same sequence, so the two must change together.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.sap.ariba.ibx.data.dto.filter.SortOption
import parcel.ParcelListReader

@Keep
data class SortManagerState(
    val availableSortOptions: List<SortOption>,
    val selectedSortOption: SortOption,
    val previouslySelectedSortOption: SortOption,
    val rollbackSortOption: SortOption
    ):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The CREATOR reads one Int as the option count before the items, so this call must write
        // exactly that count. For two options the parcel holds the count 2, the two options, then
        // the three single ones. An empty list still leaves the three single options to read.
        val iterator = ParcelListReader.writeSizeAndIterate(this.availableSortOptions, parcel)

        while(iterator.hasNext()) {
            val value = iterator.next() as SortOption
            value.writeToParcel(parcel, flags)
        }

        selectedSortOption.writeToParcel(parcel, flags)
        previouslySelectedSortOption.writeToParcel(parcel, flags)
        rollbackSortOption.writeToParcel(parcel, flags)

    }

    companion object {
        // Reads what writeToParcel wrote: the option list (size first), then the three single
        // options, which are therefore never null.
        @JvmField
        val CREATOR : Parcelable.Creator<SortManagerState> = object : Parcelable.Creator<SortManagerState> {
            override fun createFromParcel(parcel: Parcel): SortManagerState {
                val sortOptions = List(parcel.readInt()) { SortOption.CREATOR.createFromParcel(parcel) }
                val creator = SortOption.CREATOR
                return SortManagerState(
                    sortOptions,
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SortManagerState?>(size)
        }
    }


}
