package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

/**
 * [FioriComposeCommon] that represents an image in one of four ways:
 * 1) a [painterBuilder] that emits a [Painter] object.
 * 2) a drawable resource ID
 * 3) a [Bitmap]
 * 4) a URL
 *
 * @param imageType Denotes the type of image to be displayed
 * @param resId Resource ID of the image.
 * @param bitmap The bitmap to be populated.
 * @param url The image URL.
 * @param contentDescription The content description associated with the image.
 * @param painterBuilder A composable function that emits a [Painter].
 * @param contentScale How the image is scaled within its bounds.
 * @param color The color of the image, or null.
 * @param backgroundColor The background color.
 */
class FioriImage (
    val imageType: ImageType,
    val resId: Int? = null,
    val bitmap: Bitmap? = null,
    val url: String? = null,
    val contentDescription: String? = "",
    val painterBuilder: @Composable (() -> Painter)? = null,
    val contentScale: ContentScale = ContentScale.Fit,
    val color: Color? = null,
    val backgroundColor: Color = Color.Transparent,
): FioriComposeCommon(), Parcelable {

    // The image's parts under the names the illustrated message reads them.
    val type: ImageType get() = imageType
    val resourceId: Int? get() = resId
    val painter: (@Composable () -> Painter)? get() = painterBuilder

    @Composable
    override fun painter(): Painter {
        return FioriComposeCommon.imagePainter(this)
    }

    /**
     * Builds a RESOURCE image; url, bitmap and painterBuilder stay null.
     */
    constructor(
        @DrawableRes resId: Int,
        contentDescription: String = "",
        color: Color? = null,
        contentScale: ContentScale = ContentScale.Fit,
        backgroundColor: Color = Color.Transparent
    ):  this (
        imageType = ImageType.RESOURCE,
        resId = resId,
        contentDescription = contentDescription,
        contentScale = contentScale,
        color = color,
        backgroundColor = backgroundColor,
    )

    /**
     * Builds a URL image with an empty content description and default colors.
     */
    constructor(url: String, contentScale: ContentScale = ContentScale.Fit): this (
        imageType = ImageType.URL,
        url = url,
        contentDescription = "",
        contentScale = contentScale
    )

    override fun describeContents(): Int = 0

    /**
     * The overriding [equals] call.
     *
     * @param other The object to which this object is equated.
     * @return True if the parameter objects are the same. False, otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares the same fields that hashCode combines, so equal images hash alike.
        if(
            other is FioriImage && (
                imageType == other.imageType &&
                resId == other.resId &&
                bitmap == other.bitmap &&
                url == other.url &&
                contentDescription == other.contentDescription &&
                painterBuilder == other.painterBuilder &&
                contentScale == other.contentScale &&
                color == other.color &&
                backgroundColor == other.backgroundColor
            )
        ) {
            return true
        }
        return false
    }

    /**
     * The overriding [hashCode] call.
     *
     * @return The overriding [hashCode] value.
     */
    override fun hashCode(): Int {
        // The fixed 0 keeps a slot for drawable in the 31-multiplier chain, in the same order as
        // toString.
        var result = imageType.hashCode()
        result = 31 * result + (resId?.hashCode() ?: 0)
        result = 31 * result + 0  // drawable, always null
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + (painterBuilder?.hashCode() ?: 0)
        result = 31 * result + (contentScale.hashCode())
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor.hashCode())
        return result
    }

    /**
     * @return A string representation of itself.
     */
    override fun toString(): String {
        return "FioriImage(imageType=$imageType, resId=$resId, drawable=null, bitmap=$bitmap, url=$url, contentDescription=$contentDescription, painterBuilder=$painterBuilder, contentScale=$contentScale, color=$color, backgroundColor=${backgroundColor.toString()})"
    }

    /**
     * Writes a [FioriImage] object to a [Parcel], provided the object is of a supported type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // DRAWABLE images have no parcel form, so parcelling one fails instead of writing a
        // partial record.
        if(imageType == ImageType.DRAWABLE) {
            val errorMsg = "Drawable consumes a substantial amount of memory, so a FioriImage of type " +
                "ImageType.DRAWABLE cannot be parcelled."
            throw ParcelFormatException(errorMsg)
        }
        // The order of the writes below is the format ImageCreator reads back.
        parcel.writeString(imageType.toString())
        parcel.writeValue(resId)
        // A null marker string stands for "no bitmap". The "bitmap:" marker is checked on read
        // before the bitmap bytes are decoded.
        if(bitmap == null) {
            parcel.writeString(null)
        } else {
            parcel.writeString("bitmap:")
            bitmap.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
        parcel.writeString(contentDescription)

        parcel.writeValue(painterBuilder)

        // A nullable value plus a name string, so the reader can tell "no color" from a set color.
        parcel.writeValue(color?.let { it.toArgb() } )
        if(color == null) {
            parcel.writeString(null)
        } else {
            // The reader only checks this text against "None".
            var colorText = color.colorSpace.name
            parcel.writeString(colorText)
        }

        // Stored as text; ImageCreator maps known strings back and uses ContentScale.Fit for any other.
        parcel.writeString( contentScale.toString() )

        // backgroundColor is non-null, so a value is always written here and the reader casts
        // without a null check.
        parcel.writeValue(backgroundColor.toArgb())
        var bgColorText = backgroundColor.colorSpace.name
        parcel.writeString(bgColorText)
    }

    companion object {
        @JvmField
        val CREATOR = ImageCreator()
    }
}
