/*
 * Rebuilds a FioriMenuItem from a Parcel by reading fields in the same order writeToParcel writes
 * them: text, the enabled flag as a byte, leading icon, trailing icon, then trailing text. Icons
 * use the class-typed readParcelable on Android 13 (TIRAMISU) and newer, and the deprecated
 * untyped form below that.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

public class FioriMenuItemCreator : Parcelable.Creator<FioriMenuItem> {
    override fun createFromParcel(parcel: Parcel): FioriMenuItem {
        // A null string becomes empty text, because the text property is non-null.
        val text = parcel.readString() ?: ""
        // Any nonzero byte counts as enabled, matching the 1 or 0 that writeToParcel writes.
        val enabled = parcel.readByte() != 0.toByte()
        val leadingIcon: FioriIcon?
        val trailingIcon: FioriIcon?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            leadingIcon = parcel.readParcelable(
                FioriIcon::class.java.classLoader,
                FioriIcon::class.java
            )
            trailingIcon = parcel.readParcelable(
                FioriIcon::class.java.classLoader,
                FioriIcon::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            leadingIcon = parcel.readParcelable<FioriIcon>(FioriIcon::class.java.classLoader)
            @Suppress("DEPRECATION")
            trailingIcon = parcel.readParcelable<FioriIcon>(FioriIcon::class.java.classLoader)
        }
        // Read last because it was written last; it may be null, which FioriMenuItem accepts.
        val trailingText = parcel.readString()
        return FioriMenuItem(
            text = text,
            enabled = enabled,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            trailingText = trailingText
        )
    }

    /**
     * Returns an array with every slot null, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<FioriMenuItem?> {
        return arrayOfNulls(size)
    }
}
