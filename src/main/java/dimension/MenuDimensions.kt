package dimension

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

/** The sizes of a dropdown menu: the padding above and below its items, an item's height and padding. */
@Immutable
class MenuDimensions(private val vertical: Dp, val itemHeight: Dp, val contentPadding: PaddingValues) {
    @Composable
    fun verticalPadding(): State<Dp> = rememberUpdatedState(vertical)
}
