/*
 * Holds a card header's title, plus a subtitle and a thumbnail, each of which may be null.
 */
package app.ui.model

import com.google.android.gms.internal.mlkit_vision_common.ProductImage

data class CardHeaderData(
    val title: String,
    val subtitle: String?,
    val thumbnailImage: ProductImage?
)
