package com.sap.ariba.ibx.ui.search.results.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.material.slider.c_2

@Keep
data class SortAndFilterState (val sortManagerState: SortManagerState, val facetManagerState: FacetManagerState,
                               val refreshSearchResults:Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is the read order: sort state, facet state, then the flag as 1 or 0. Reordering
     * these breaks restoring.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sortManagerState.writeToParcel(parcel,flags)
        facetManagerState.writeToParcel(parcel,flags)
        parcel.writeInt(if(refreshSearchResults) 1 else 0)

    }

    companion object {
        // Shared creator; the index picks the type it builds
        @JvmField
        val CREATOR : Parcelable.Creator<SortAndFilterState> = c_2(11)
    }
}
