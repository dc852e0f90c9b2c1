/*
 * Holds avatar colours fixed at construction, marked Immutable so Compose may treat instances as
 * stable; the composable readers return their stored colour unchanged.
 */
package colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** The colours of avatars: background, border, foreground, texts, label, primary and shimmer. */
@Immutable
class AvatarColors(
    private val backgroundColor: Color,
    private val borderColor: Color,
    private val foregroundColor: Color,
    private val secondaryTextColor: Color,
    private val labelColor: Color,
    private val textColor: Color,
    private val primaryColor: Color,
    private val shimmerColor: Color,
) {
    /**
     * Returns the constructor value; no theme lookup happens here.
     */
    @Composable
    fun backgroundColor(): Color = backgroundColor

    @Composable
    fun borderColor(): Color = borderColor
}
