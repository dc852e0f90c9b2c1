/*
 * Attaches optional text colors and text styles to a DataTableCardData and carries all three
 * across an Android Parcel. The wrapped card is written first by its own writeToParcel and read
 * back by its own createFromParcel, and the colors and styles follow as two plain values. The read
 * lines up only because the inner card consumes exactly what it wrote, leaving the Parcel
 * positioned at the colors.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import android.os.Parcel
import android.os.Parcelable
import ui.style.CardContentModel
import ui.style.ItemTextStyles

data class DataTableCardDataCustomStyleForCollection(
    val data: DataTableCardData,
    val textColors: CardContentModel? = null,
    val textStyles: ItemTextStyles? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        data = DataTableCardData.createFromParcel(parcel),
        textColors = parcel.readValue(DataTableCardDataCustomStyleForCollection::class.java.classLoader) as? CardContentModel,
        textStyles = parcel.readValue(DataTableCardDataCustomStyleForCollection::class.java.classLoader) as? ItemTextStyles
    ) {}

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        out.writeValue(textColors)
        out.writeValue(textStyles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataTableCardDataCustomStyleForCollection> {
        override fun createFromParcel(p: Parcel): DataTableCardDataCustomStyleForCollection {
            return DataTableCardDataCustomStyleForCollection(p)
        }

        override fun newArray(size: Int): Array<DataTableCardDataCustomStyleForCollection?> {
            return arrayOfNulls(size)
        }
    }
}
