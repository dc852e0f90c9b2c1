/*
 * Draws an item's label as one centered line, ellipsized when too long, in the Fiori item label
 * text style. Its color comes from colors.textColor for the current selection state.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.sap.cloud.mobile.fiori.compose.theme.fioriStyles

@Composable
internal fun FioriNavigationBarItemStyledLabel(
    colors: FioriNavigationBarItemColors,
    selected: Boolean,
    label: String
) {
    // The same style object is both provided as LocalTextStyle and passed explicitly to Text
    // below.
    val style = fioriStyles().itemLabelTextStyle
    val textColor = colors.textColor(selected)
    CompositionLocalProvider(
        LocalContentColor provides textColor.value,
        LocalTextStyle provides style
    ) {
        // clearAndSetSemantics with an empty block removes this text from the accessibility tree,
        // so screen readers do not announce the label from this node.
        Text(
            text = label,
            modifier = Modifier.clearAndSetSemantics {},
            color = textColor.value,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
    }
}
