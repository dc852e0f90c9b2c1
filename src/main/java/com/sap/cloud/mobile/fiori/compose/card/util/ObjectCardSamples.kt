package com.sap.cloud.mobile.fiori.compose.card.util

import android.content.Context
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.sort.ui.showToast

/** The sample image and actions of the card previews: each action shows a toast naming what was tapped. */
object ObjectCardSamples {
    val sampleImage = ImageThumbnail(imageType = ImageType.RESOURCE, resId = R.drawable.card_image_placeholder, imageDesc = "Sample image")

    fun cardClickAction(context: Context): () -> Unit = { showToast(context, "Card clicked") }

    fun dataCardEmptyStateAction(context: Context): () -> Unit = { showToast(context, "Reload") }

    fun dataCardEmptyStateFullScreenAction(context: Context): () -> Unit = { showToast(context, "Button") }
}
