/*
 * Sends one icon-stack entry through a Parcel and rebuilds it. writeToParcel writes the type's
 * enum name, then the text, then the icon, and CREATOR reads them back in exactly that order.
 * Changing either order misaligns every later field.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * An element of an icon stack: an icon type with an optional text or icon.
 */
data class IconStackElement(val iconType: IconStackType, val text: String? = null, val icon: FioriIcon? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iconType.name)
        out.writeString(text)
        out.writeParcelable(icon, flags)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconStackElement> = object : Parcelable.Creator<IconStackElement> {
            override fun createFromParcel(`in`: Parcel): IconStackElement? = `in`.run {
                // iconType is never null, so a name was always written and the !! holds. valueOf
                // throws if no IconStackType constant has that name.
                val iconType: IconStackType = IconStackType.valueOf(readString()!!)
                val text: String? = readString()
                // The FioriIcon class loader is passed so that the stored Parcelable can be
                // recreated. The result is null when a null icon was written.
                val icon: FioriIcon? = readParcelable(FioriIcon::class.java.classLoader)
                IconStackElement(iconType, text, icon)
            }
            override fun newArray(size: Int): Array<IconStackElement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
