/*
 * Holds the text, actions, menus and styling of an object card and flattens it to a Parcel.
 * writeToParcel writes the fields in constructor order, and createFromParcel in CREATOR reads them
 * back in that same order, so the two must change together. Booleans travel as ints, and each
 * nullable list is framed by a presence flag and a count.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import java.io.Serializable

data class ObjectCardData(
    val title: String,
    val subtitle: String? = null,
    val footnote: String? = null,
    val status: Pair<String?, SemanticColorCode?>? = null,
    val imageThumbnail: ImageThumbnail? = null,
    val contentDesc: String? = null,
    val contentDescription: (@Composable () -> Unit)? = null,
    val showContentDescBelowHeader: Boolean = true, // Configurable param
    val primaryActionButton: ActionButton? = null,
    val secondaryActionButton: ActionButton? = null,
    val menuItems: List<CardMenuItem>? = emptyList(),
    val menuItemsWithIcon: List<MenuItemWithIcon>? = emptyList(),
    val cardClickable: Boolean = true,
    val onCardClick: (() -> Unit)? = null,
    val cardStyles: CardStyles? = null,
) : Parcelable {
    /**
     * Returns 0, so no special content such as a file descriptor is reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(footnote)
        out.writeSerializable(status)
        out.writeValue(imageThumbnail)
        out.writeString(contentDesc)
        out.writeSerializable(contentDescription as? Serializable)
        // Booleans are written as 1 or 0 and read back with a non-zero test, so any non-zero value
        // reads as true.
        out.writeInt(if (showContentDescBelowHeader) 1 else 0)
        out.writeValue(primaryActionButton)
        out.writeValue(secondaryActionButton)
        // A null list writes only 0; otherwise it writes 1, then the size, then each item, so a
        // two-item list writes 1, 2, item, item. An empty list writes 1, 0, which is how the
        // reader tells empty from null.
        if (menuItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(menuItems.size)
            for (col in menuItems) {
                out.writeSerializable(col)
            }
        }

        if (menuItemsWithIcon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(menuItemsWithIcon.size)
            for (col in menuItemsWithIcon) {
                out.writeValue(col)
            }
        }
        out.writeInt(if (cardClickable) 1 else 0)
        out.writeSerializable(onCardClick as Serializable?)
        out.writeValue(cardStyles)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<ObjectCardData> = object : Parcelable.Creator<ObjectCardData> {
            // Reads the values in the order written by writeToParcel
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ObjectCardData {
                // readValue needs a class loader to rebuild the objects written by writeValue;
                // this class's own loader is passed.
                val classLoader = ObjectCardData::class.java.classLoader
                // Kotlin evaluates these arguments left to right, which is what lines each read up
                // with its write; moving one argument shifts every read after it.
                return ObjectCardData(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Pair<String?, SemanticColorCode?>?,
                    parcel.readValue(classLoader) as ImageThumbnail?,
                    parcel.readString(),
                    parcel.readSerializable() as (@Composable () -> Unit)?,
                    parcel.readInt() != 0,
                    parcel.readValue(classLoader) as ActionButton?,
                    parcel.readValue(classLoader) as ActionButton?,
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        // Runs size times, and each call consumes one item written by the loop in
                        // writeToParcel.
                        parcel.readSerializable() as CardMenuItem
                    },
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        parcel.readValue(classLoader) as MenuItemWithIcon
                    },
                    parcel.readInt() != 0,
                    parcel.readSerializable() as (() -> Unit)?,
                    parcel.readValue(classLoader) as CardStyles?
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<ObjectCardData?> = arrayOfNulls(size)
        }
    }
}
