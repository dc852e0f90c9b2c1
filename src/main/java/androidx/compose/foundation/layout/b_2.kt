package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Compose's padding modifiers under their obfuscated name, as the previews and screens call them (sizes in dp). */
object b_2 {
    /** [padding] on all four sides. */
    fun G(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}
