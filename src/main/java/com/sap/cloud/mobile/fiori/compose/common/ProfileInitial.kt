/*
 * Draws a person's initials over a 40 dp canvas disc. The background colour reaches the canvas
 * draw object through a remembered mutable reference, which is refreshed on each composition, and
 * the Box gives screen readers one description built from the text.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import kotlin.jvm.internal.Ref

/**
 * A person's initials on a 40 dp disc (the navigation rail's profile), read out as [text]; a
 * [borderColor] draws a ring around the disc.
 */
@Composable
fun ProfileInitial(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = FioriTheme.horizonAttributes.tintColor,
    textStyle: TextStyle = FioriTheme.horizonAttributes.labelLarge,
    textColor: Color = FioriTheme.horizonAttributes.background,
    borderColor: Color? = null,
) {
    // A single reference survives recompositions, so the draw object is always handed the same
    // instance.
    val colorRef = remember { Ref.LongRef() }
    // Stores the colour's packed ULong bits as a Long. It is written on every composition so the
    // reference holds the latest background colour.
    colorRef.element = backgroundColor.value.toLong()
    Box(
        modifier.size(40.dp).clearAndSetSemantics(FioriProfileInitialContentDescription(text)),
        contentAlignment = Alignment.Center,
    ) {
        // The ring flag is true only when a borderColor is given.
        Canvas(Modifier.size(40.dp), FioriProfileInitialCanvasDraw(colorRef, borderColor != null, borderColor ?: Color.Unspecified))
        Text(text, color = textColor, style = textStyle, maxLines = 1)
    }
}
