/*
 * Composable lambda that calls MobileCardMediaHeader with the captured card, lifecycle owner and
 * the three further captured values, in constructor order.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composer
import androidx.lifecycle.i0_2

import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData

internal class MobileCardMediaHeaderContent(
    private val card: MobileCardData,
    private val lifecycleOwner: i0_2?,
    private val modifier: MediaHeaderConfig,
    private val onClickAction: CardColorSet?,
    private val onLongClickAction: MediaHeaderCallbacks?,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags passed on are the result of f0 on the constant 585, the same on every call.
        val changed1 = androidx.compose.runtime.c_2.f0(585)
        MobileCardMediaHeader(
            card, lifecycleOwner, modifier, onClickAction, onLongClickAction,
            composer, changed1
        )
    }
}
