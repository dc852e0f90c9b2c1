/*
 * Wraps an ObjectCardData with optional text color and text style schemes and parcels them as one
 * unit: the wrapped data's own fields come first, then the two schemes.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import android.os.Parcel
import android.os.Parcelable
import style.TextColorScheme
import style.TextStyleScheme

data class ObjectCardDataCustomStyleForCollection(
    val data: ObjectCardData,
    val textColors: TextColorScheme? = null,
    val textStyles: TextStyleScheme? = null,
    ): Parcelable {
    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This write must stay first, because createFromParcel hands the parcel straight to
        // ObjectCardData.CREATOR, which consumes exactly these fields before the schemes are read.
        data.writeToParcel(out, flags)
        out.writeValue(textColors)
        out.writeValue(textStyles)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<ObjectCardDataCustomStyleForCollection> =
            object : Parcelable.Creator<ObjectCardDataCustomStyleForCollection> {
                override fun createFromParcel(parcel: Parcel): ObjectCardDataCustomStyleForCollection {
                    // readValue uses this loader to rebuild the two schemes.
                    val classLoader = ObjectCardDataCustomStyleForCollection::class.java.classLoader
                    return ObjectCardDataCustomStyleForCollection(
                        ObjectCardData.CREATOR.createFromParcel(parcel),
                        parcel.readValue(classLoader) as TextColorScheme?,
                        parcel.readValue(classLoader) as TextStyleScheme?
                    )
                }

                override fun newArray(size: Int): Array<ObjectCardDataCustomStyleForCollection?> =
                    arrayOfNulls(size)
            }
    }
}
