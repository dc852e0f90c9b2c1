package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonDefaults
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.button.ui.textButtonColors
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * A section header: the [title] at the start and, when [buttonData] has a label, a text button at
 * the end that calls [buttonAction]; the header's background is the button colours' container.
 */
@Composable
fun FioriHeader(
    title: String,
    modifier: Modifier = Modifier,
    buttonData: ButtonConfig? = null,
    buttonAction: () -> Unit = {},
    buttonColors: ButtonColors = FioriHeaderDefaults.buttonColors(false),
    textStyles: HeaderStyle = FioriHeaderDefaults.textStyles(false),
) {
    Row(
        modifier.fillMaxWidth().background(buttonColors.containerColor).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, Modifier.weight(1f), style = textStyles.headerTypography)
        if (!buttonData?.label.isNullOrEmpty()) {
            FioriTextButton(onClick = buttonAction, buttonContent = buttonData!!, colors = buttonColors.textButtonColor)
        }
    }
}

/** The header's default text style (a card's header a size smaller) and button colours. */
object FioriHeaderDefaults {
    @Composable
    fun textStyles(isCard: Boolean): HeaderStyle =
        HeaderStyle(if (isCard) FioriTheme.colors.titleSmall else FioriTheme.colors.titleMedium)

    @Composable
    fun buttonColors(isDarkTheme: Boolean): ButtonColors {
        val tint = FioriTheme.colors.tintColor
        return ButtonColors(
            Color.Transparent,
            tint.copy(alpha = if (isDarkTheme) 0.24f else 0.12f),
            textButtonColors(),
            FioriButtonDefaults.iconButtonColors(),
            FioriTheme.colors.disabledContentColor,
        )
    }
}
