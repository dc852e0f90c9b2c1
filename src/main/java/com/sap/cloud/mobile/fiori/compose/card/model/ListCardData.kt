/*
 * Holds a list card's cells, header title, image, menu items, two action buttons and styles, and
 * carries them across an Android Parcel. writeToParcel and the Parcel constructor handle the seven
 * properties in one fixed order. The cell list is non-null and written as a bare count, whereas
 * the menu list is nullable and prefixed by a 1 or 0 presence marker.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import android.os.Parcel
import android.os.Parcelable

data class ListCardData (
    val listCells: List<ListCell?>,
    val header: String? = "My Random List",
    val imageThumbnail: ImageThumbnail? = null,
    val menuItems: List<IconActionButton?>? = null,
    val primaryActionButton: ActionButton? = null,
    val secondaryActionButton: ActionButton? = null,
    val cardStyles: CardStyles? = null
): Parcelable {
    /** A list card with its header title and no cells yet, as the card's previews build it. */
    constructor(title: String) : this(listCells = emptyList(), header = title)

    /**
     * Every argument here is an explicit read, so a null header written to the Parcel comes back
     * null rather than falling back to the default title.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<ListCell?>().apply { // Deserialize List<ListCell?> from Parcel.
            val size = parcel.readInt()
            // A stored entry that is not a ListCell becomes null through the safe cast instead of
            // failing.
            if (size > 0) repeat(size) { add(parcel.readValue(Any::class.java.classLoader) as? ListCell) }
        },
        parcel.readString(),
        parcel.readValue(ImageThumbnail::class.java.classLoader) as? ImageThumbnail,
        if (parcel.readInt() == 0) null else arrayListOf<IconActionButton?>().apply { // Deserialize List<IconActionButton?>? from Parcel.
            val size = parcel.readInt()
            if (size > 0) repeat(size) { add(parcel.readValue(Any::class.java.classLoader) as? IconActionButton) }
        },
        parcel.readValue(ActionButton::class.java.classLoader)  as? ActionButton,
        parcel.readValue(ActionButton::class.java.classLoader)  as? ActionButton,
        parcel.readValue(CardStyles::class.java.classLoader) as? CardStyles
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(listCells.size)
        for (l in listCells) { out.writeValue(l) }
        out.writeString(header)
        out.writeValue(imageThumbnail)
        menuItems?.let { out.writeInt(1);out.writeInt(it.size)
            for (i in it) { out.writeValue(i) }
        } ?: run { out.writeInt(0) }
        // Both buttons share a type, so swapping these two writes would silently swap primary and
        // secondary on read.
        out.writeValue(primaryActionButton)
        out.writeValue(secondaryActionButton)
        out.writeValue(cardStyles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListCardData> {
        override fun createFromParcel(parcel: Parcel): ListCardData {
            return ListCardData(parcel)
        }

        override fun newArray(size: Int): Array<ListCardData?> {
            return arrayOfNulls(size)
        }
    }
}
