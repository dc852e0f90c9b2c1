package palette

import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/** The colors of a dropdown menu: the background of a selected item and the colors of every item. */
@Immutable
class MenuColors(val selectedColor: Color, private val itemColors: MenuItemColors) {
    @Composable
    fun menuItemColors(): State<MenuItemColors> = rememberUpdatedState(itemColors)
}
