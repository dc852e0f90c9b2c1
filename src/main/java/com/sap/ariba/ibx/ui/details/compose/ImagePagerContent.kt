/*
 * Renders one pager page by building an image request for the entry at the given index, loading it
 * through a remembered async painter and showing it inside a clickable box. When
 * AppSetting.defaultEnabled is set, entries are treated as drawable resource names looked up in
 * the app package; otherwise each entry goes to the image loader as it is. A click runs
 * ImagePagerItemClick, which returns this page's index to the caller's callback.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.cloud.mobile.fiori.compose.theme.j

class ImagePagerContent(private val images: List<Any>, private val onImageClick: (Int) -> Unit) {

    @Composable
    operator fun invoke(pager: PagerScope, index: Int) {
        val context = LocalContext.current
        // The index must lie within images. With defaultEnabled, every entry must be a String or
        // the cast throws. A name with no matching drawable resolves to resource id 0.
        val imageRequest = ImageRequest.Builder(context)
            .data(
                if (AppSetting.defaultEnabled)
                    context.resources.getIdentifier(images[index] as String, "drawable", context.packageName)
                else images[index]
            )
            .placeholder(R.drawable.item_photo_placeholder).error(null).build()
        // The painter is remembered across recompositions, so its state change after loading can
        // switch the background below.
        val painter = rememberAsyncImagePainter(model = imageRequest)
        // Background depends on the painter state: transparent once the image has loaded, theme colour otherwise
        val backgroundColor =
            if (images.isNotEmpty() && painter.state is AsyncImagePainter.State.Success) Color.Transparent
            else j.c().A0
        Box(modifier = Modifier
            .fillMaxSize()
            .height(dimensionResource(R.dimen.details_no_image_height))
            .background(backgroundColor)
            .clickable(onClick = ImagePagerItemClick(onImageClick, index)),
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}
