package com.sap.cloud.mobile.fiori.formcell

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Saves widget state during view state persistence.
 */
class SelectionSavedState : View.BaseSavedState {

    var items: ArrayList<*>? = null

    constructor(superState: Parcelable?) : super(superState)

    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
        // Items are written after the superclass state, so reading must follow that order.
        parcel.writeList(items)
    }
}
