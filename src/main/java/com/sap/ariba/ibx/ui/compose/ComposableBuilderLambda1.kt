/*
 * Builds a composable lambda that draws a themed horizontal divider with spacing above and below.
 * The divider is widened by twice a theme dimension so it reaches past the horizontal padding of
 * its container.
 */
package com.sap.ariba.ibx.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.offset
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.compose.theme.Dimens
import com.sap.cloud.mobile.fiori.compose.theme.j

internal fun `ComposableBuilderLambda1`(): @Composable () -> Unit = {
    val appTheme = Dimens.localDimens.current.value
    HorizontalDivider(
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.fiori_spacing_2x),
                bottom = dimensionResource(R.dimen.fiori_spacing_3x),
            )
            // Widens the measured constraints so the divider extends past the horizontal padding
            .layout { measurable, constraints ->
                val offsetConstraints = constraints.offset(
                    horizontal = (appTheme * 2).roundToPx(),
                )
                // Constraints.offset adds the pixel amount to both minimum and maximum width. A 16
                // dp dimension therefore makes the divider measure 32 dp wider than its slot.
                val placeable = measurable.measure(offsetConstraints)
                layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            },
        color = j.c().D,
    )
}
