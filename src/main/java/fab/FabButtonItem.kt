package fab

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One action of a floating action button: the icon it shows and the label that names it (its
 * content description, and the tooltip beside it in an expanded FAB's list).
 */
data class FabButtonItem(val icon: ImageVector, val label: String)
