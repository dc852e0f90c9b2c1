/*
 * Draws the clipped press-feedback area of an item, tagged "indicatorRipple" so a parent layout
 * can measure and place it. When rippleDisabled is true, only a transparent box is drawn and no
 * indication appears.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId

@Composable
internal fun FioriNavigationBarItemIndicatorRipple(
    rippleDisabled: Boolean,
    interactionSource: FioriMappedInteractionSource,
    indication: Indication
) {
    if (rippleDisabled) {
        Box(
            Modifier
                .layoutId("indicatorRipple")
                .background(Color.Transparent, RectangleShape)
                .clip(FioriNavigationBarDefaults.IndicatorShape)
        )
    } else {
        // Clip comes before indication so the ripple is confined to IndicatorShape. In the other
        // order, the ripple would spread to the box's rectangular bounds.
        Box(
            Modifier
                .layoutId("indicatorRipple")
                .clip(FioriNavigationBarDefaults.IndicatorShape)
                .indication(interactionSource, indication)
        )
    }
}
