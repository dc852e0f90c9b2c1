/*
 * Composable lambda that calls MobileCardSeparator with the captured text, color, text style and
 * thickness. It passes the result of f0 on the constant 1 as flags.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

internal class MobileCardSeparatorContent(
    private val text: String,
    private val color: Long,
    private val textStyle: TextStyle,
    private val thickness: Float,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val changed1 = androidx.compose.runtime.c_2.f0(1)
        MobileCardSeparator(text, color, textStyle, thickness, composer, changed1)
    }
}
