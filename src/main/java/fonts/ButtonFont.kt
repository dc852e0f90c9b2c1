package fonts

import androidx.compose.ui.text.TextStyle

/**
 * The text styles a self-adapted button hands on to its label and tooltip.
 */
class ButtonFont(val labelTextStyle: TextStyle, val tooltipTextStyle: TextStyle)
