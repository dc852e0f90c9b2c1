package button

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * What a Fiori button shows: a label, a symbol, or both (the symbol before the label unless
 * [iconAfterLabel] is set).
 */
class FioriButtonContent(
    val label: String? = null,
    val icon: FioriIcon? = null,
    val iconAfterLabel: Boolean = false,
)
