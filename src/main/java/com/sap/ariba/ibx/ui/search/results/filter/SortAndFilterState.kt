/*
 * Bundles both managers' saved states and the refresh flag into one Parcelable, so the filter
 * screens can pass and restore them as a single argument. Each nested state is written inline with
 * no type marker, so reading must call the concrete creators in the same order.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class SortAndFilterState (val sortManagerState: SortManagerState, val facetManagerState: FacetManagerState,
                               val refreshSearchResults:Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sortManagerState.writeToParcel(parcel,flags)
        facetManagerState.writeToParcel(parcel,flags)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if(refreshSearchResults) 1 else 0)

    }

    companion object {
        // Reads the two manager states and the refresh flag in the order writeToParcel wrote them.
        @JvmField
        val CREATOR : Parcelable.Creator<SortAndFilterState> = object : Parcelable.Creator<SortAndFilterState> {
            override fun createFromParcel(parcel: Parcel) = SortAndFilterState(
                SortManagerState.CREATOR.createFromParcel(parcel),
                parcelableCreator<FacetManagerState>().createFromParcel(parcel),
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<SortAndFilterState?>(size)
        }
    }
}
