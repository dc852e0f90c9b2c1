/*
 * Pairs a shape with an image, compares and hashes by both, and parcels as the shape's enum name
 * followed by the nested image. The creator reads them back in that same order.
 */
package com.sap.cloud.mobile.fiori.compose.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Pairs an [ImageShape] with a [FioriImage].
 *
 * @param image The [FioriImage] to display.
 * @param imageShape [ImageShape] enum specifying the glyph's shape.
 */
class FioriImageThumbnail(
    val imageShape: ImageShape,
    val image: FioriImage
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FioriImageThumbnail) return false

        if (imageShape != other.imageShape) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageShape.hashCode()
        // Combines the same two fields that equals compares, so equal thumbnails get equal hash
        // codes.
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "FioriImageThumbnail(imageShape=$imageShape, image=$image)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageShape.name)
        // This goes through FioriImage.writeToParcel, so an image of type DRAWABLE makes this
        // throw ParcelFormatException.
        out.writeParcelable(image, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FioriImageThumbnail> = object : Parcelable.Creator<FioriImageThumbnail> {
            // Reads in write order. ImageShape.valueOf throws on an unknown name, and either !!
            // throws if the value is missing.
            override fun createFromParcel(parcel: Parcel): FioriImageThumbnail = FioriImageThumbnail(
                ImageShape.valueOf(parcel.readString()!!),
                parcel.readParcelable(FioriImage::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<FioriImageThumbnail?> = arrayOfNulls(size)
        }
    }
}
