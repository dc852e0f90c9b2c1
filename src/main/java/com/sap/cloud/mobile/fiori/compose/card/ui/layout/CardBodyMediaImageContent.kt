/*
 * Renders one card image by choosing a painter from the image's type and then drawing it with the
 * image's content description. Each type takes the painter from a different source: a resource id,
 * an image request built with the current context, or a drawable. Any type without its own branch
 * falls back to the resource id, the same source RESOURCE uses.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.h_2
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.card.model.CardImage
import com.sap.cloud.mobile.fiori.compose.common.ImageType

/**
 * Body content for an image media
 */
internal class CardBodyMediaImageContent(
    private val media: CardImage,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // RESOURCE and the else fallback both read resId with !!, so an image with a null resId
        // throws NullPointerException during composition instead of drawing nothing.
        val mediaImagePainter = when (media.imageType) {
            ImageType.RESOURCE -> painterResource(media.resId!!)
            // The request builder takes its context from LocalContext, so it can only be built
            // during composition; rememberAsyncImagePainter keeps the resulting painter across
            // recompositions.
            ImageType.URL -> rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current)
                .data(null)
                .transformations(E3.a_2())
                .build())
            // rememberDrawablePainter wraps the stored drawable as a painter and keeps that
            // wrapper across recompositions.
            ImageType.DRAWABLE -> rememberDrawablePainter(media.drawable)
            // the image model holds no painter, so this branch always fails
            ImageType.PAINTER -> null!!
            else -> painterResource(media.resId!!)
        }
        Image(
            mediaImagePainter,
            media.contentDescription,
            modifier = v0_2.x(v0_2.g(Modifier, 1.0f), null, 3),
            contentScale = h_2.a
        )
    }
}
