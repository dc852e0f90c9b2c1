package button

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * What a Fiori button shows: a label, a symbol, or both (the symbol before the label unless
 * [iconLeading] is false), and the description that accessibility services read for it.
 */
class ButtonConfig(
    val label: String? = null,
    val icon: FioriIcon? = null,
    val contentDescription: String? = null,
    val iconLeading: Boolean = true,
)
