package com.sap.ariba.ibx.ui.search.results.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.material.slider.c_2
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

    /**
     * Layout is the available options, then the selected, previously selected and rollback
     * options. The creator must read them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val iterator = ParcelListReader.writeSizeAndIterate(this.availableSortOptions, parcel)

        while(iterator.hasNext()) {
            val value = iterator.next() as SortOption
            value.writeToParcel(parcel, flags)
        }

        // The three single options follow the list, so their position depends on the list being
        // written first.
        selectedSortOption.writeToParcel(parcel, flags)
        previouslySelectedSortOption.writeToParcel(parcel, flags)
        rollbackSortOption.writeToParcel(parcel, flags)

    }

    companion object {
        // Shared creator; the index picks the type it builds
        @JvmField
        val CREATOR : Parcelable.Creator<SortManagerState> = c_2(12)
    }


}
