package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Compose's size modifiers under the short names the card collections call them by (sizes in dp). */
object v0_2 {
    /** [defaultMinSize]: the card's least width and height. */
    fun a(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier = modifier.defaultMinSize(minWidth.dp, minHeight.dp)

    /** [width]. */
    fun u(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** [height]. */
    fun i(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
}
