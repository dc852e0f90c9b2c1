/*
 * Renders an object card by wrapping the given ObjectCardData in an ObjectCardState and passing it
 * to ObjectCardContent, together with the system dark-theme flag, the colors, the text styles and
 * the modifier. The state is remembered per data value. Recomposing with equal data reuses the
 * state, while new data builds a fresh one. Each private preview renders a card holding only a
 * title inside FioriTheme, using the light, dark or default theme.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import ui.style.ListRowTextStyles
import ui.style.ObjectCardColors

/**
 * Default size floor of 150 dp wide and 72 dp tall. A caller who passes its own modifier replaces
 * this value, so the floor is lost unless they chain defaultMinSize themselves.
 */
private val DefaultModifier: androidx.compose.ui.Modifier =
    Modifier.defaultMinSize(150.dp, 72.dp)

/**
 * Object Card is used to display business-related information in predefined slots like headline and descriptive text.
 *
 * @param data The data displayed by the card, see [ObjectCardData]
 * @param modifier Modifier to apply to the card
 * @param textColors [ObjectCardColors] to customize the card colors
 * @param textStyles [ListRowTextStyles] to customize the card text styles
 */

@Composable
public fun ObjectCard(
    data: ObjectCardData,
    modifier: androidx.compose.ui.Modifier = DefaultModifier,
    textColors: ui.style.ObjectCardColors =
ObjectCardDefaults.textColors(),
    textStyles: ui.style.ListRowTextStyles =
ObjectCardDefaults.textStyles(),
)
{
    // Keyed on data, so the state survives recomposition and is rebuilt only when a data value
    // arrives that is not equal to the previous one.
    val state = remember(data) {
        ObjectCardState(data)
    }

    // The dark flag is read from the system setting at this call rather than taken from a
    // parameter of ObjectCard.
    ObjectCardContent(
        androidx.compose.foundation.isSystemInDarkTheme(),
        data = state, modifier = modifier, colors = textColors, textStyles = textStyles
    )
}

@Preview
@Composable
private fun CardPreview()
{
    // Light theme, title-only card.
    FioriTheme(false) {
        ObjectCard(data = ObjectCardData(title = "Title"))
    }
}

@Preview
@Composable
private fun CardPreviewDark()
{
    // Same title-only card as CardPreview, rendered under FioriTheme(true).
    FioriTheme(true) {
        ObjectCard(data = ObjectCardData(title = "Title"))
    }
}

@Preview
@Composable
private fun CardPreviewNoContentDesc()
{
    FioriTheme(false) {
        ObjectCard(data = ObjectCardData(title = "Title"))
    }
}

@Preview
@Composable
private fun CardPreviewNoActionButtons()
{
    FioriTheme(false) {
        ObjectCard(data = ObjectCardData(title = "Title"))
    }
}

@Preview
@Composable
private fun CardHeaderOnlyPreview()
{
    FioriTheme(false) {
        ObjectCard(data = ObjectCardData(title = "Title"))
    }
}

@Preview
@Composable
private fun CardSimpleHeaderOnlyPreview()
{
    FioriTheme(false) {
        ObjectCard(data = ObjectCardData(title = "Title"))
    }
}

@Preview
@Composable
private fun CardOneLinePreview()
{
    FioriTheme(false) {
        ObjectCard(data = ObjectCardData(title = "Title"))
    }
}

@Preview
@Composable
private fun CardPreviewMinimum()
{
    FioriTheme(false) {
        ObjectCard(data = ObjectCardData(title = "Title"))
    }
}

@Preview
@Composable
private fun CardCustomTextColorsPreview()
{
    FioriTheme {
        ObjectCard(data = ObjectCardData(title = "Title"))
    }
}

@Preview
@Composable
private fun CardCustomTextStylesPreview()
{
    FioriTheme {
        ObjectCard(data = ObjectCardData(title = "Title"))
    }
}
