package com.sap.ariba.ibx.ui.compose.components

import android.content.Context
import androidx.compose.ui.layout.ContentScale
import avatar2.FioriAvatarConstruct
import avatarmodel.AvatarData
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.common.FioriImage

/**
 * A product's thumbnail as a cell avatar: the image at [thumbnailUrl] (in demo mode the bundled drawable of that name,
 * as the home's recently viewed row reads it), or the product placeholder without one.
 */
fun buildAvatarModel(context: Context, thumbnailUrl: String?): FioriAvatarConstruct {
    val demoPicture = if (AppSetting.defaultEnabled && !thumbnailUrl.isNullOrBlank())
        context.resources.getIdentifier(thumbnailUrl, "drawable", context.packageName) else 0
    val image = if (thumbnailUrl.isNullOrBlank()) FioriImage(R.drawable.cart_product_placeholder)
    else if (demoPicture != 0) FioriImage(demoPicture, contentScale = ContentScale.Crop)
    else FioriImage(thumbnailUrl, ContentScale.Crop)
    return FioriAvatarConstruct(listOf(AvatarData(image = image)), FioriAvatarShape.ROUNDEDCORNER)
}
