package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

/**
 * Inner surface of the date label, sized and colored from the given references
 */
@Composable
internal fun DateLabelSurfaceContent(sizeRef: Ref.FloatRef, colorRef: Ref.LongRef): Unit = Surface(
    Modifier.size(sizeRef.element.dp),
    shape = RoundedCornerShape(sizeRef.element.dp),
    // The reference holds the packed color value
    color = Color(colorRef.element.toULong()),
    content = {}
)
