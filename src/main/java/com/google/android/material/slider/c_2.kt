package com.google.android.material.slider

import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.ui.details.DetailsArguments
import java.math.BigDecimal

/**
 * The app's parcel creator (not a Material class). Its only case, 4, reads [DetailsArguments] in the
 * order the arguments write themselves.
 */
class c_2(private val kind: Int) : Parcelable.Creator<DetailsArguments> {
    override fun createFromParcel(parcel: Parcel): DetailsArguments = DetailsArguments(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readSerializable() as BigDecimal,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
    )

    override fun newArray(size: Int): Array<DetailsArguments?> = arrayOfNulls(size)
}
