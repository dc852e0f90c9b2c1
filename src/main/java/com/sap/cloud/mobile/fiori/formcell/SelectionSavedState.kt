/*
 * Carries a list of selected items through a view's saved-state Parcel. writeToParcel appends the
 * list after the superclass state. CREATOR rebuilds the superclass state from the parcel first and
 * then reads the list back into a fresh ArrayList.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Saves widget state during view state persistence.
 */
class SelectionSavedState : View.BaseSavedState {

    /**
     * Set by the owning view before saving; after a restore through CREATOR it is always a new
     * list, never null.
     */
    var items: ArrayList<*>? = null

    constructor(superState: Parcelable?) : super(superState)

    constructor(parcel: Parcel) : super(parcel)

    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
        parcel.writeList(items)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectionSavedState> = object : Parcelable.Creator<SelectionSavedState> {
            // reads the fields in the order writeToParcel writes them
            override fun createFromParcel(parcel: Parcel): SelectionSavedState {
                val state = SelectionSavedState(parcel)
                state.items = ArrayList<Any?>().also { parcel.readList(it, Int::class.javaObjectType.classLoader) }
                return state
            }

            override fun newArray(size: Int): Array<SelectionSavedState?> = arrayOfNulls(size)
        }
    }
}
