/*
 * Draws one page of the kits carousel from the list and page index it is given, loading the kit's
 * picture with Coil and stacking the optional heart over it.
 */
package com.sap.ariba.ibx.ui.home.compose

import android.graphics.drawable.Drawable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import coil.compose.AsyncImage
import com.sap.ariba.ibx.R

/**
 * The kit on [page] of the kits carousel: its image with the [filledHeart] drawn at its top end, and its title
 * below; a tap hands the kit to [onKitClick].
 */
@Composable
fun KitImageCarouselItem(kits: List<Kit>, filledHeart: Drawable?, onKitClick: (Kit) -> Unit, page: Int) {
    // page must lie in 0 until kits.size; any other index throws IndexOutOfBoundsException, so the
    // carousel's page count has to match the list.
    val kit = kits[page]
    // The click modifier sits on the whole column, so a tap on the picture or on the title reports
    // the kit.
    Column(modifier = Modifier.fillMaxWidth().clickable { onKitClick(kit) }) {
        Box(modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.kit_image_width))) {
            AsyncImage(
                model = kit.imageUrl,
                contentDescription = kit.title,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
            // Box draws its children in order, so the heart comes after the picture to sit on top
            // of it; with a null drawable the picture stands alone.
            if (filledHeart != null) {
                AsyncImage(
                    model = filledHeart,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd)
                        .padding(dimensionResource(R.dimen.common_padding_layout_small)),
                )
            }
        }
        Text(text = kit.title, modifier = Modifier.padding(top = dimensionResource(R.dimen.common_padding_layout_small)))
    }
}
