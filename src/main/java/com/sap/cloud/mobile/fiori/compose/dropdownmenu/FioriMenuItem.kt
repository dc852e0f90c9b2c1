package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import android.os.Parcel
import android.os.Parcelable

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Models a menu item that can be displayed as part of the dropdown menu.
 *
 * FioriMenuItem implements Parcelable.
 *
 * @property text the string to be displayed as the menu item title.
 * @property enabled controls the enabled state of the menu item.
 *   Disabled menu items cannot be clicked.
 * @property leadingIcon the icon to appear on the leading side of the menu item.
 * @property trailingIcon the icon to appear on the trailing side of the menu item. If non-null, takes precedence over [trailingText].
 * @property trailingText the text to display on the trailing side of the menu item. If non-null, [trailingIcon] takes precedence and [trailingText] will not appear.
 *
 * @see FioriDropdownMenu
 */
public data class FioriMenuItem(
    val text: String,
    val enabled: Boolean = true,
    val leadingIcon: FioriIcon? = null,
    val trailingIcon: FioriIcon? = null,
    val trailingText: String? = null
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is relied on by FioriMenuItemCreator, so any change must be made in
     * both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // Booleans are stored as one byte, 1 or 0.
        parcel.writeByte((if (enabled) 1 else 0).toByte())
        // Null icons are written as null and read back as null.
        parcel.writeParcelable(leadingIcon, flags)
        parcel.writeParcelable(trailingIcon, flags)
        parcel.writeString(trailingText)
    }

    public companion object {
        @JvmField
        public val CREATOR: FioriMenuItemCreator = FioriMenuItemCreator()
    }
}
