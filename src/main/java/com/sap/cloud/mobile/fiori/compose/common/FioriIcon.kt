/*
 * Describes an icon drawn from a drawable resource, a bitmap, an image vector or a painter
 * builder, with tint, content description and background, and gives Compose a Painter through
 * iconPainter. Secondary constructors fix the IconType for bitmap and resource icons. The icon
 * writes itself to a Parcel field by field, and IconCreator must read the same fields in the same
 * order.
 */
package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector

class FioriIcon internal constructor(
    val iconType: IconType,
    val resId: Int? = null,
    val bitmap: Bitmap? = null,
    val imageVector: ImageVector? = null,
    val tint: Color? = null,
    val contentDescription: String? = "",
    val painterBuilder: (@Composable () -> Painter)? = null,
    val backgroundColor: Color = Color.Transparent,
) : FioriComposeCommon(), Parcelable {

    /** The kind of source the icon is drawn from (see [iconType]). */
    val type: IconType get() = iconType


    // Create icon with a bitmap
    constructor(bitmap: Bitmap, contentDescription: String? = "") : this(
        IconType.BITMAP,
        bitmap = bitmap,
        contentDescription = contentDescription
    )

    // Create icon with a resource Int, eg R.drawable.icon1
    constructor(
        @DrawableRes resId: Int,
        tint: Color? = null,
        contentDescription: String? = "",
        backgroundColor: Color = Color.Transparent
    ) : this(
        IconType.RESOURCE,
        resId,
        tint = tint,
        contentDescription = contentDescription,
        backgroundColor = backgroundColor
    )

    // Create icon with a resource Int only, callable from Java
    constructor(@DrawableRes resId: Int) : this(IconType.RESOURCE, resId)

    /**
     * Creator required by [Parcelable].
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FioriIcon> = IconCreator()

        /** An icon from a drawable resource, under the name the button samples pass it by. */
        operator fun invoke(@DrawableRes resource: Int): FioriIcon = FioriIcon(resource)
    }

    /**
     * Both painter and defaultPainter delegate to iconPainter with this icon, so they return the
     * same painter.
     */
    @Composable
    override fun painter(): Painter {
        return iconPainter(this)
    }

    /** The icon's painter with no tint of its own: the caller's [androidx.compose.material3.Icon] tints it. */
    @Composable
    fun defaultPainter(): Painter = iconPainter(this)

    /**
     * Every constructor property takes part, so two icons that differ only in content description
     * or background are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FioriIcon) return false

        if (iconType != other.iconType) return false
        if (resId != other.resId) return false
        if (bitmap != other.bitmap) return false
        if (imageVector != other.imageVector) return false
        if (tint != other.tint) return false
        if (contentDescription != other.contentDescription) return false
        // A lambda compares by its own equals, usually identity, so builders written separately
        // but alike count as different.
        if (painterBuilder != other.painterBuilder) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    /**
     * Mixes the same fields as equals with the multiplier 31, counting null as 0, so equal icons
     * give equal hashes.
     */
    override fun hashCode(): Int {
        var result = iconType.hashCode()
        result = 31 * result + (resId?.hashCode() ?: 0)
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        result = 31 * result + (imageVector?.hashCode() ?: 0)
        result = 31 * result + (tint?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + (painterBuilder?.hashCode() ?: 0)
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "FioriIcon(iconType=$iconType, resId=$resId, bitmap=$bitmap, imageVector=$imageVector, tint=$tint, contentDescription=$contentDescription, painterBuilder=$painterBuilder, backgroundColor=$backgroundColor)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in this order: type name, resId, bitmap marker and bitmap, tint ARGB,
     * tint color-space name, content description, painterBuilder, background ARGB, background
     * color-space name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Image-vector icons are refused with ParcelFormatException before anything is written.
        if (iconType == IconType.IMAGEVECTOR) {
            throw ParcelFormatException("ImageVector consumes a substantial amount of memory, so a FioriIcon of type IconType.IMAGEVECTOR cannot be parcelled.")
        }
        // IconCreator restores this with IconType.valueOf, so the string must equal the constant's
        // name.
        parcel.writeString(iconType.toString())

        parcel.writeValue(resId)

        // A null string stands for no bitmap; otherwise the 'bitmap:' marker comes before the
        // bitmap's own data, so the reader can check that it is in step.
        if (bitmap == null) {
            parcel.writeString(null)
        } else {
            parcel.writeString("bitmap:")
            bitmap.writeToParcel(parcel, flags)
        }

        parcel.writeValue(tint?.toArgb())
        // IconCreator turns a color-space name of 'None' into Color.Unspecified and otherwise
        // rebuilds the color from the ARGB int alone; a null tint writes null for both values.
        parcel.writeString(tint?.colorSpace?.name)
        parcel.writeString(contentDescription)

        parcel.writeValue(painterBuilder)
        parcel.writeValue(backgroundColor.toArgb())
        parcel.writeString(backgroundColor.colorSpace.name)
    }
}
