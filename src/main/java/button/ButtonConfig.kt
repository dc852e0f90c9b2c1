package button

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * What a Fiori button shows: a label, a symbol, or both (the symbol before the label unless
 * [iconLeading] is false), and the description that accessibility services read for it;
 * [enabled] false disables the button that shows it.
 */
class ButtonConfig(
    val label: String? = null,
    val icon: FioriIcon? = null,
    val contentDescription: String? = null,
    val iconLeading: Boolean = true,
    val enabled: Boolean = true,
) : Parcelable {
    /** A button with a [label] and the [contentDescription] read for it. */
    constructor(label: String, contentDescription: String) : this(label, null, contentDescription)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeParcelable(icon, flags)
        out.writeString(contentDescription)
        out.writeInt(if (iconLeading) 1 else 0)
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ButtonConfig> {
            override fun createFromParcel(parcel: Parcel) = ButtonConfig(
                parcel.readString(),
                parcel.readParcelable(FioriIcon::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<ButtonConfig>(size)
        }
    }
}
