/*
 * Holds the content of a data table card (rows, header texts, trend, image, sizing, styles, click
 * handling and empty state) and carries it across an Android Parcel. writeToParcel and the Parcel
 * constructor walk the twelve properties in one fixed order, so a field added, removed or moved
 * must change both together. The nullable row list and the nullable clickable flag get a leading
 * presence int, so null stays distinct from empty or false. The two secondary constructors copy
 * typed rows into the untyped row list the primary constructor stores.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import callback.ActionCallback

data class DataTableCardData (
    val tableData: ArrayList<Any?>?,
    val title: String? = null,
    val subtitle: String? = null,
    val trendLabel: TrendLabel? = null,
    val timestamp: String? = null,
    val imageThumbnail: ImageThumbnail? = null,
    val isAspectRatio: Boolean = false,
    val aspectRatio: Pair<Int, Int> = Pair(4, 3),
    val cardStyles: CardStyles? = null,
    val cardClickable: Boolean? = true,
    val onCardClick: ActionCallback? = null,
    val emptyState: EmptyState? = null
) : Parcelable {
    /** The form the card's samples build it in: the rows, the header's title and image, the click, the trend and the empty state. */
    constructor(
        dataTableRows: ArrayList<TableRow>,
        headerTitle: String? = null,
        headerImageData: ImageThumbnail? = null,
        cardAction: ActionCallback? = null,
        trendLabel: TrendLabel? = null,
        emptyState: EmptyState? = null,
    ) : this(ArrayList<Any?>(dataTableRows), title = headerTitle, trendLabel = trendLabel, imageThumbnail = headerImageData,
        onCardClick = cardAction, emptyState = emptyState)

    /** The form the card's data generators build it in: the rows, the header's title, subtitle and image, the click and the empty state. */
    constructor(
        tableRows: ArrayList<TableRow>,
        title: String? = null,
        subtitle: String? = null,
        imageThumbnail: ImageThumbnail? = null,
        onCardClick: ActionCallback? = null,
        emptyState: EmptyState? = null,
    ) : this(ArrayList<Any?>(tableRows), title, subtitle, imageThumbnail = imageThumbnail, onCardClick = onCardClick, emptyState = emptyState)

    /**
     * Reads the properties back in exactly the order writeToParcel wrote them; each read consumes
     * the next value in the Parcel, so one misaligned read shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else arrayListOf<Any?>().apply { // Deserialize List<Any?>? from Parcel.
            // The count follows the presence marker 1: rows [a, b] were written as 1, 2, a, b,
            // while a null list was a single 0, so a count of 0 yields an empty list rather than
            // null.
            val size = parcel.readInt()
            if (size > 0) repeat(size) { add(parcel.readValue(Any::class.java.classLoader)) }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(TrendLabel::class.java.classLoader) as? TrendLabel,
        parcel.readString(),
        parcel.readValue(ImageThumbnail::class.java.classLoader) as? ImageThumbnail,
        parcel.readInt() == 1,
        parcel.readSerializable() as Pair<Int, Int>,
        parcel.readValue(CardStyles::class.java.classLoader) as? CardStyles,
        if (parcel.readInt() == 1) parcel.readInt() == 1 else null,
        parcel.readSerializable() as? ActionCallback,
        parcel.readValue(EmptyState::class.java.classLoader) as? EmptyState
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        tableData?.let {
            out.writeInt(1) // Serialize List<Any?>? into Parcel.
            out.writeInt(it.size)
            for (i in it) { out.writeValue(i) }
        } ?: run { out.writeInt(0) }
        out.writeString(title)
        out.writeString(subtitle)
        out.writeValue(trendLabel)
        out.writeString(timestamp)
        out.writeValue(imageThumbnail)
        out.writeInt(if (isAspectRatio) 1 else 0)
        out.writeSerializable(aspectRatio)
        out.writeValue(cardStyles)
        // null writes 0, true writes 1 then 1, and false writes 1 then 0, keeping the unset case
        // distinct from false.
        cardClickable?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: run { out.writeInt(0) }
        out.writeSerializable(onCardClick as Serializable?)
        out.writeValue(emptyState)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds a Parcelable through a static CREATOR field, and naming the companion
     * CREATOR supplies it.
     */
    companion object CREATOR : Parcelable.Creator<DataTableCardData> {
        override fun createFromParcel(parcel: Parcel): DataTableCardData {
            return DataTableCardData(parcel)
        }

        override fun newArray(size: Int): Array<DataTableCardData?> {
            return arrayOfNulls(size)
        }
    }
}
