/*
 * Draws a plus icon with the content description "Click to add". The 24 by 24 vector is built on
 * the first composition and kept in a private field. Later compositions pass that same ImageVector
 * to Icon instead of rebuilding the path.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.util

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

internal object ComposableSingletonLambda1 {
    // "+" glyph, built on first use and reused afterwards
    private var lambda: ImageVector? = null

    /**
     * Reads the cached vector into a local once. The path is built and written back only while the
     * field is still null.
     */
    val content: @Composable () -> Unit = {
        var lambda: ImageVector? = this.lambda
        if (lambda == null) {
            val builder = ImageVector.Builder(
                name = "Filled.Add",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            )
            // The black fill only sets the path colour; Material 3 Icon tints the drawing, by
            // default with LocalContentColor.
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            // Traces the plus outline from (19,13): h-6 then v6 reaches (13,19). This gives a
            // vertical bar spanning x 11 to 13 and a horizontal bar spanning y 11 to 13, each
            // running from 5 to 19.
            path.moveTo(19.0f, 13.0f)
            path.horizontalLineToRelative(-6.0f)
            path.verticalLineToRelative(6.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-6.0f)
            path.horizontalLineTo(5.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(6.0f)
            path.verticalLineTo(5.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(6.0f)
            path.horizontalLineToRelative(6.0f)
            path.verticalLineToRelative(2.0f)
            path.close()
            builder.addPath(pathData = path.nodes, fill = fill)
            lambda = builder.build()
            this.lambda = lambda
        }
        Icon(imageVector = lambda, contentDescription = "Click to add")
    }
}
