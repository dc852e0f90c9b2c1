/*
 * Draws the centred column a screen shows when it has nothing to list; the caller supplies the
 * modifier, and the icon and description only appear when passed.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** An icon above a headline and an optional description, centred. */
@Composable
fun EmptyState(
    headline: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    icon: (@Composable () -> Unit)? = null,
) {
    // The 8 dp gap falls only between drawn children, so a null icon or description leaves no
    // empty space.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon?.invoke()
        // The headline is the one part always drawn.
        Text(text = headline, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        description?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center) }
    }
}
