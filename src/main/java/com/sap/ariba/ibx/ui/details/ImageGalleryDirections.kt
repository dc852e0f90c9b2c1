/*
 * Describes the move from the details screen to the image gallery. It pairs the gallery action's
 * id with a fresh Bundle holding the image URLs, the start index and the list size, and it
 * compares directions by array content.
 */
package com.sap.ariba.ibx.ui.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R

/** From the product details to its image gallery, opened at the tapped picture (ImageGalleryFragmentArgs' keys). */
data class ImageGalleryDirections(
    val imageList: Array<String>,
    val selectedImageIndex: Int,
    val imageListSize: Int,
) : NavDirections {
    override val actionId: Int get() = R.id.action_detailsFragment_to_imageGalleryFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putStringArray("imageList", imageList)
            putInt("selectedImageIndex", selectedImageIndex)
            putInt("imageListSize", imageListSize)
        }

    /**
     * Arrays compare by identity by default, so contentEquals is what makes two directions with
     * the same URLs equal.
     */
    override fun equals(other: Any?): Boolean =
        other is ImageGalleryDirections && imageList.contentEquals(other.imageList) &&
            selectedImageIndex == other.selectedImageIndex && imageListSize == other.imageListSize

    /**
     * Mixes the same three fields with the factor 31, so equal directions give equal hashes.
     */
    override fun hashCode(): Int = (imageList.contentHashCode() * 31 + selectedImageIndex) * 31 + imageListSize
}
