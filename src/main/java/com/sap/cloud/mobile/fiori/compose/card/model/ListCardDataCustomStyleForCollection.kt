/*
 * Attaches optional text colors and header text styles to a ListCardData and carries all three
 * across an Android Parcel. The card data goes first through its own writeToParcel and
 * createFromParcel, and the colors and styles then follow as two values in that order. The read
 * lines up only while the inner card consumes exactly what it wrote.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import android.os.Parcel
import android.os.Parcelable
import ui.style.HeaderTextStyles
import ui.style.TextColors

data class ListCardDataCustomStyleForCollection(
    val data: ListCardData,
    val textColors: TextColors? = null,
    val textStyles: HeaderTextStyles? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        data = ListCardData.createFromParcel(parcel),
        textColors = parcel.readValue(ListCardDataCustomStyleForCollection::class.java.classLoader) as? TextColors,
        textStyles = parcel.readValue(ListCardDataCustomStyleForCollection::class.java.classLoader) as? HeaderTextStyles
    ){}



    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        out.writeValue(textColors)
        out.writeValue(textStyles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListCardDataCustomStyleForCollection> {
        override fun createFromParcel(parcel: Parcel): ListCardDataCustomStyleForCollection {
            return ListCardDataCustomStyleForCollection(parcel)
        }

        override fun newArray(size: Int): Array<ListCardDataCustomStyleForCollection?> {
            return arrayOfNulls(size)
        }
    }


}
