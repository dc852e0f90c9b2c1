@file:JvmName("ListCardKt")

package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import ui.style.HeaderTextStyles
import ui.style.TextColors

/**
 * Besides ListCard's default size, these bounds also clamp the card width computed in
 * ListCardGrid.
 */
val MinCardWidth = 112.dp
val MaxCardWidth = 640.dp
/**
 * Built once at file level, so every ListCard called without a modifier shares this instance.
 */
val DefaultModifier = Modifier.defaultMinSize(MinCardWidth, 72.dp)

/**
 * Fiori List Card shows the content of one [ListCardData] as a single card.
 *
 * @param data The [ListCardData] data to be displayed in this card. No default value for this parameter.
 * @param modifier The [Modifier] to apply to this layout.
 * @param colors The [TextColors] to be applied to the texts.
 * @param styles The [HeaderTextStyles] to be applied.
 *
 */
@Composable
fun ListCard(
    data: ListCardData,
    modifier: Modifier = DefaultModifier,
    colors: TextColors = ListCardDefaults.textColors(),
    styles: HeaderTextStyles = ListCardDefaults.textStyles())
{
    // Keyed on data, so the holder is rebuilt only when data changes; recompositions with equal
    // data reuse it.
    val dataHolder = remember(data) { ListCardDataHolder(data) }
    // The dark flag comes from the system setting, not from the argument given to an enclosing
    // FioriHorizonTheme.
    ListCardContent(isSystemInDarkTheme(), dataHolder, modifier, colors, styles)
}

@Composable
private fun CardPreview() {
    FioriHorizonTheme(false) {
        ListCard(data = ListCardData(title = "List Card"))
    }
}

@Composable
private fun CardPreviewDark() {
    FioriHorizonTheme(true) {
        ListCard(data = ListCardData(title = "List Card"))
    }
}

// Same card as the default preview, with custom title and subtitle colors
@Composable
private fun CardCustomTextColorsPreview() {
    FioriHorizonTheme {
        ListCard(
            data = ListCardData(title = "List Card"),
            colors = ListCardDefaults.textColors(Color(0xff9DCC55), Color(0xff9DCC55))
        )
    }
}

// Same card as the default preview, with custom title and subtitle styles
@Composable
private fun CardCustomTextStylesPreview() {
    FioriHorizonTheme {
        ListCard(
            data = ListCardData(title = "List Card"),
            styles = ListCardDefaults.textStyles(TextStyle(fontFamily = FontFamily.Cursive), TextStyle(color = Color.Gray))
        )
    }
}
