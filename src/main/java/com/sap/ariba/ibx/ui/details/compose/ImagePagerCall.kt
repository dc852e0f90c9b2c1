/*
 * Stores an image list, a pager state and a click callback, and its composable invoke passes all
 * three unchanged to ImagePager.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalFoundationApi::class)
class ImagePagerCall(private val images: List<Any>, private val pagerState: PagerState, private val onImageClick: (Int) -> Unit) {

    @Composable
    operator fun invoke() {
        ImagePager(images, pagerState, onImageClick)
    }
}
