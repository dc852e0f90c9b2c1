package com.sap.ariba.ibx.ui.compose.components

import android.content.Context
import androidx.compose.ui.layout.ContentScale
import avatar2.FioriAvatarConstruct
import avatarmodel.AvatarData
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.common.FioriImage

/** A product's thumbnail as a cell avatar: the image at [thumbnailUrl], or the product placeholder without one. */
@Suppress("UNUSED_PARAMETER")
fun buildAvatarModel(context: Context, thumbnailUrl: String?): FioriAvatarConstruct {
    val image = if (thumbnailUrl.isNullOrBlank()) FioriImage(R.drawable.cart_product_placeholder)
    else FioriImage(thumbnailUrl, ContentScale.Crop)
    return FioriAvatarConstruct(listOf(AvatarData(image = image)), FioriAvatarShape.ROUNDEDCORNER)
}
