package com.sap.cloud.mobile.fiori.compose.appbar.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage

/**
 * What a leading action shows: an icon, drawn as an icon button in the title colour, or an image,
 * drawn as it is and clipped to [shape].
 */
class Symbol(
    val icon: FioriIcon? = null,
    val image: FioriImage? = null,
    val shape: SymbolShape = SymbolShape.Circle,
) {
    constructor(icon: FioriIcon) : this(icon, null)

    constructor(image: FioriImage, shape: SymbolShape = SymbolShape.Circle) : this(null, image, shape)

    /** The painter of the image, else of the icon; nothing is drawn when neither paints. */
    @Composable
    fun painter(): Painter = image?.painter() ?: icon?.painter() ?: ColorPainter(Color.Transparent)
}
