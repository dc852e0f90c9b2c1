/*
 * Holds the gallery's navigation arguments and rebuilds them from a Bundle. The image array is
 * required and must be non-null, while both integers fall back to 0 when their keys are absent.
 */
package com.sap.ariba.ibx.ui.details.gallery

import android.os.Bundle
import androidx.navigation.NavArgs

data class ImageGalleryFragmentArgs(
    val imageList: Array<String>,
    val selectedImageIndex: Int = 0,
    val imageListSize: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageGalleryFragmentArgs {
            // The class loader is set on the bundle before any values are read from it.
            bundle.classLoader = ImageGalleryFragmentArgs::class.java.classLoader
            val __selectedImageIndex : Int
            if (bundle.containsKey("selectedImageIndex")) {
                __selectedImageIndex = bundle.getInt("selectedImageIndex")
            } else {
                __selectedImageIndex = 0
            }
            val __imageListSize : Int
            if (bundle.containsKey("imageListSize")) {
                __imageListSize = bundle.getInt("imageListSize")
            } else {
                __imageListSize = 0
            }
            val __imageList : kotlin.Array<String>?
            if (bundle.containsKey("imageList")) {
                __imageList = bundle.getStringArray("imageList")
                // A key that is present but holds null is rejected just like a missing key, so the
                // constructor always gets a real array.
                if (__imageList == null) {
                    throw IllegalArgumentException(
                        "Argument \"imageList\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageList\" is missing and does not have an android:defaultValue")
            }
            // Values are passed in constructor order: images, selected index, then size.
            return ImageGalleryFragmentArgs(__imageList, __selectedImageIndex, __imageListSize)
        }
    }
}
