package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A shape with all corners rounded by one radius in dp (the theme's corner tokens). */
class CornerShape(val radius: Float) : Shape by RoundedCornerShape(radius.dp)

/** Makes the corner shapes of the theme tokens. */
object CornerShapes {
    @JvmStatic
    fun rounded(radius: Float): CornerShape = CornerShape(radius)
}
