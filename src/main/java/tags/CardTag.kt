/*
 * Carries one tag through a Parcel: writeToParcel writes the text, the tag colour's name and both
 * colours' packed values, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package tags

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor

/**
 * One tag: its text, and either explicit (content, background) [colors] or, when those are left
 * unspecified, the colours of its [tagColor].
 */
data class CardTag(
    val text: String,
    val tagColor: TagColor = TagColor.GREY,
    val colors: Pair<Color, Color> = Pair(Color.Unspecified, Color.Unspecified),
) : Parcelable {
    constructor(colors: Pair<Color, Color>, text: String) : this(text, TagColor.GREY, colors)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        // Read back by TagColor.valueOf, which throws on a name that no constant has.
        out.writeString(tagColor.name)
        // toLong keeps the bits of the ULong colour value and toULong in createFromParcel restores
        // them, so even Unspecified comes back unchanged.
        out.writeLong(colors.first.value.toLong())
        out.writeLong(colors.second.value.toLong())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardTag> {
            override fun createFromParcel(parcel: Parcel) = CardTag(
                parcel.readString()!!,
                TagColor.valueOf(parcel.readString()!!),
                Pair(Color(parcel.readLong().toULong()), Color(parcel.readLong().toULong())),
            )

            override fun newArray(size: Int) = arrayOfNulls<CardTag>(size)
        }
    }
}
