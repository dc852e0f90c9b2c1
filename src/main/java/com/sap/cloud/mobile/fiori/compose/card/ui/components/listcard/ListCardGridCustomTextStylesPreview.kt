package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.material3.A2_2
import androidx.compose.material3.B2_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.k_2
import androidx.compose.ui.text.style.TextDecoration
import com.google.android.gms.internal.mlkit_vision_common.f4_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.util.CardSampleData
import app.util.AppUtils

/**
 * Preview of the list card grid with custom text styles, some of them drawn with gradient brushes.
 */
@Composable
private fun ListCardGridCustomTextStylesPreview() {
    // Create a sample card using individual custom text styles
    val sampleCard = ListCardDataCustomStyleForCollection(
        data = CardSampleData.randomItemsE,
        textStyles = ListCardDefaults.textStyles(
            // Gradient style with explicit sizing
            TextStyle(
                brush = AppUtils.createGradientFromColors(
                    listOf(
                        Color.g,
                        Color.i,
                        Color.h
                    )
                ),
                fontSize = J2_2.d(16),
                fontWeight = FontWeight.g,
                fontStyle = FontStyle(1),
                letterSpacing = J2_2.b()
            ),
            f4_2.b().copy(
                fontStyle = FontStyle(1),
                textDecoration = TextDecoration.c
            ),
            TextStyle(
                fontSize = J2_2.d(16),
                fontWeight = FontWeight.g,
                fontStyle = FontStyle(1),
                fontFamily = k_2.c,
                letterSpacing = J2_2.b(),
                background = Color.e,
                textDecoration = TextDecoration.c
            ),
            B2_2.a.current.j.copy(
                fontStyle = FontStyle(1),
                textDecoration = TextDecoration.d
            ),
            // Gradient style based on a typography style
            B2_2.a.current.j.copy(
                brush = AppUtils.createGradientFromColors(
                    listOf(
                        Color.h,
                        Color.g,
                        Color.i
                    )
                ),
                fontWeight = FontWeight.f,
                fontStyle = FontStyle(1)
            )
        )
    )

    // Three copies of one card, so every cell shows the same five styles, passed to ListCardDefaults.textStyles in a
    // fixed positional order. Styles built from B2_2.a.current read a composition local, so they
    // follow the theme that surrounds this preview, and copy overrides only the named fields. Both
    // gradient styles take their brush from AppUtils.createGradientFromColors, and each lists its
    // three colors in a different order.
    ListCardGrid(
        cards = listOf(
            sampleCard,
            sampleCard,
            sampleCard
        )
    )
}
