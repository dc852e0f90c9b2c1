package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

/**
 * A graphic of the component library (an icon or an image) that can be drawn through its [painter].
 */
abstract class FioriComposeCommon {
    @Composable
    abstract fun painter(): Painter

    companion object {
        /** A full-width divider between sections. */
        @Composable
        fun divider() = androidx.compose.material3.HorizontalDivider()

        /** The painter of an icon, from the source its [IconType] names. */
        @Composable
        fun iconPainter(iconObject: FioriIcon): Painter = when (iconObject.iconType) {
            IconType.RESOURCE -> painterResource(iconObject.resId!!)
            IconType.BITMAP -> {
                val bitmap = iconObject.bitmap!!
                remember(bitmap) { BitmapPainter(bitmap.asImageBitmap()) }
            }
            IconType.IMAGEVECTOR, IconType.VECTOR -> rememberVectorPainter(iconObject.imageVector!!)
            IconType.COMPOSE -> iconObject.painterBuilder?.invoke() ?: remember { ColorPainter(iconObject.backgroundColor) }
        }
    
        /**
         * The painter of an image, from the source its [ImageType] names; a URL is loaded with Coil.
         * An image without a source paints its background colour.
         */
        @Composable
        fun imagePainter(image: FioriImage): Painter = when {
            image.imageType == ImageType.RESOURCE && image.resId != null -> painterResource(image.resId)
            image.imageType == ImageType.PAINTER && image.painterBuilder != null -> image.painterBuilder.invoke()
            image.imageType == ImageType.URL && image.url != null -> rememberAsyncImagePainter(image.url)
            image.bitmap != null -> remember(image.bitmap) { BitmapPainter(image.bitmap.asImageBitmap()) }
            else -> remember(image.backgroundColor) { ColorPainter(image.backgroundColor) }
        }

        /**
         * Lays [content] out in rows, [mainAxisSpacing] apart within a row, wrapping to a new row
         * when the next child does not fit, on at most [maxLines] rows [crossAxisSpacing] apart.
         */
        @Composable
        fun FlowRow(
            modifier: Modifier = Modifier,
            mainAxisSize: SizeMode = SizeMode.Wrap,
            mainAxisAlignment: MainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSpacing: Dp = 0.dp,
            crossAxisAlignment: FlowCrossAxisAlignment = FlowCrossAxisAlignment.Start,
            crossAxisSpacing: Dp = 0.dp,
            lastLineMainAxisAlignment: MainAxisAlignment = mainAxisAlignment,
            maxLines: Int? = null,
            content: @Composable () -> Unit,
        ) {
            Layout(
                content,
                modifier,
                FlowRowMeasurePolicy(
                    LayoutOrientation.Horizontal, maxLines, mainAxisSpacing, mainAxisSize, crossAxisSpacing,
                    mainAxisAlignment, lastLineMainAxisAlignment, crossAxisAlignment,
                ),
            )
        }
    }
}
