/*
 * Renders disabled ListCardContent over the full sample data with five custom text styles. A local
 * helper builds a plain light-gray style, a red-blue-green gradient style and two styles derived
 * from existing bases. It adds a fifth style that joins a base with a reordered gradient, then
 * bundles all five through ListCardDefaults.textStyles.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.material3.B2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.k_2
import androidx.compose.ui.text.font.q_2
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.style.i
import com.google.android.gms.internal.mlkit_vision_common.f4_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.util.CardSampleData
import app.util.AppUtils

/**
 * Top-level internal object for ListCardContent:
 * ListCardContent - custom text styles
 */
@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsListCardContentLambda6 {
    val content: @Composable () -> Unit = {
        val cardDataHolder = remember { ListCardDataHolder(CardSampleData.fullCardData) }

        @Composable
        fun createCustomListItemAttributes() =
            run {
                val fontSize = J2_2.d(16)
                val fontWeight = u_2.g
                val lineHeight = J2_2.b()
                // Light-gray text built from the fontSize, fontWeight and lineHeight values
                // computed above. The remaining positional arguments and the trailing mask are
                // passed exactly as given.
                val plainStyle =
                    TextStyle(0L, fontSize, fontWeight, q_2(1), k_2.c, lineHeight, Color.LightGray, 0, 0L, null, null, 16770897)
                // Gradient stops are listed in this order. The fifth style below lists the same
                // colors as end, start, middle, that is green, red, blue.
                val gradientStart = Color.Red
                val gradientMiddle = Color.Blue
                val gradientEnd = Color.Green
                // Gradient brush style that shares fontWeight and repeats the J2_2.d(16) and
                // J2_2.b() calls used for fontSize and lineHeight.
                val gradientStyle =
                    TextStyle(
                        AppUtils.createGradientFromColors(
                            listOf(Color(gradientStart.toULong()), Color(gradientMiddle.toULong()), Color(gradientEnd.toULong())),
                        ),
                        J2_2.d(16),
                        fontWeight,
                        q_2(1),
                        J2_2.b(),
                    )
                // Starts from B2_2.a.current.j and passes i.d. themeStyle below has the same shape
                // but starts from f4_2.b() and passes i.c.
                val typographyStyle =
                    TextStyle.b(B2_2.a.current.j, 0L, 0L, null, q_2(1), null, 0L, i.d, 0, 0L, null, null, 16773111)
                val themeStyle =
                    TextStyle.b(f4_2.b(), 0L, 0L, null, q_2(1), null, 0L, i.c, 0, 0L, null, null, 16773111)
                // The arguments are positional, so swapping any two moves styles between the
                // parameters of textStyles.
                ListCardDefaults.textStyles(
                    gradientStyle,
                    themeStyle,
                    plainStyle,
                    typographyStyle,
                    TextStyle.a(
                        B2_2.a.current.j,
                        AppUtils.createGradientFromColors(
                            listOf(Color(gradientEnd.toULong()), Color(gradientStart.toULong()), Color(gradientMiddle.toULong())),
                        ),
                        u_2.f,
                        q_2(1),
                    ),
                )
            }
        ListCardContent(enabled = false, listCardDataHolder = cardDataHolder, textStyles = createCustomListItemAttributes())
    }
}
