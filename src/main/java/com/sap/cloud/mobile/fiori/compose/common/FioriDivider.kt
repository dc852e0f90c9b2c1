package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** Which insets of a divider apply: its start and end ones, or its top and bottom ones. */
enum class FioriDividerPadding {
    HORIZONTAL,
    VERTICAL,
}

/** A thin line in the theme's separator color, inset (in dp) on the sides that [padding] names. */
@Composable
fun FioriDivider(
    padding: FioriDividerPadding = FioriDividerPadding.HORIZONTAL,
    startInset: Float = 0f,
    topInset: Float = 0f,
    endInset: Float = 0f,
    bottomInset: Float = 0f,
    modifier: Modifier = Modifier,
) {
    val insets = if (padding == FioriDividerPadding.HORIZONTAL) {
        Modifier.padding(start = startInset.dp, end = endInset.dp)
    } else {
        Modifier.padding(top = topInset.dp, bottom = bottomInset.dp)
    }
    HorizontalDivider(modifier = modifier.then(insets), color = FioriTheme.attributes.separator)
}
