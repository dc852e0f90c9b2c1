/*
 * Describes a card image from a drawable resource id or a Drawable, with its image type, its
 * scaling (ContentScale.Fit unless given) and an optional background color.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.common.ImageType
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

/**
 * resId and drawable both default to null and nothing checks that either is set; imageType has no
 * default and must be passed.
 */
data class CardImage (
    @DrawableRes val resId: Int? = null,
    val drawable: Drawable? = null,
    val contentDescription: String? = "",
    val imageType: ImageType,
    val contentScale: ContentScale = ContentScale.Fit,
    val backgroundColor: Color? = null,
) {
    // url and painter builder are always null
    override fun toString(): String =
        "CardImage(resId=$resId, url=null, drawable=$drawable, contentDescription=$contentDescription, " +
            "imageType=$imageType, painterBuilder=null, contentScale=$contentScale, backgroundColor=$backgroundColor)"
}
