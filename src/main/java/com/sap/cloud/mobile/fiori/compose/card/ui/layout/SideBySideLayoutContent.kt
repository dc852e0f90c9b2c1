/*
 * Composable lambda that calls SideBySideLayout with the captured items, arrangement and content.
 * Each call passes the result of f0 on the constant 73 as flags.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composer

import com.sap.cloud.mobile.fiori.compose.card.ui.layout.CardColorSet

internal class SideBySideLayoutContent(
    private val items: List<*>,
    private val arrangement: za.a_2,
    private val content: CardColorSet,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val changed1 = androidx.compose.runtime.c_2.f0(73)
        SideBySideLayout(items, arrangement, content, composer, changed1)
    }
}
