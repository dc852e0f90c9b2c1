/*
 * Stacks three label text buttons in a top-aligned, start-aligned column to show styling
 * overrides. The first has a yellow-tinted icon on a green background, custom colors and 32 sp
 * text. The second is text-only, and its pressed state switches to green content at a high pressed
 * opacity. The third keeps the default colors and text style but is painted by a gradient
 * modifier. Each button has its own no-op click action, and spacers of 20 dp and 8 dp separate
 * them.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import button.ButtonConfig

private object FioriTextButtonLambda12Content {
    @Composable
    operator fun invoke(): Unit {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Opacity factors of 0.08, 0.12 and 0.5 are passed for the normal, pressed and
            // disabled states. The text style is a copy of the default button style with only
            // fontSize changed to 32 sp.
            FioriLabelTextButton(content = ButtonConfig(icon = FioriIcon(resource = 2131231263, tint = Color.Yellow, background = Color.Green), label = "Button"), onClick = FioriTextButtonLambda12Action1, colors = defaultTextButtonColors(contentColor = Color.Blue, opacityFactor = 0.08f, pressedOpacityFactor = 0.12f, disabledOpacityFactor = 0.5f), textStyles = rememberTextStyles(defaultButtonTextStyle().copy(fontSize = 32.sp)))
            Spacer(modifier = Modifier.height(20.dp))
            // Compared with the first button, this one has no icon, an explicit blue accent color,
            // a green pressed content color and a pressed opacity factor of 0.9 instead of 0.12.
            FioriLabelTextButton(content = ButtonConfig(label = "Button"), onClick = FioriTextButtonLambda12Action2, colors = defaultTextButtonColors(contentColor = Color.Blue, accentColor = Color.Blue, pressedContentColor = Color.Green, opacityFactor = 0.08f, pressedOpacityFactor = 0.9f, disabledOpacityFactor = 0.5f), textStyles = rememberTextStyles(defaultButtonTextStyle().copy(fontSize = 32.sp)))
            Spacer(modifier = Modifier.height(8.dp))
            // Modifier order matters here: padding comes before background, so the 20 dp end
            // padding stays outside the purple gradient, which is drawn in an 8 dp rounded shape.
            FioriLabelTextButton(modifier = Modifier.padding(end = 20.dp).background(brush = Brush.verticalGradient(listOf(Color(0xFF5D36FF), Color(0xFFA100C2))), shape = RoundedCornerShape(8.dp)), content = ButtonConfig(label = "Button"), onClick = FioriTextButtonLambda12Action3)
        }
    }
}
