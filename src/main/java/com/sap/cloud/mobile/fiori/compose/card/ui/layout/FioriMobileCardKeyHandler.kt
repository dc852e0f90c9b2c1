/*
 * Key-event callback that runs the card's click action for Space or Enter and reports whether it
 * handled the event.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import app.input.KeyEventHolder
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData

internal class FioriMobileCardKeyHandler(
    private val cardModel: MobileCardData,
) : (KeyEventHolder) -> Boolean {
    override fun invoke(it: KeyEventHolder): Boolean {
        val action = it.nativeKeyEvent.keyCode
        // Only Space (62) and Enter (66) trigger the card's click action
        if (action != 62 && action != 66) {
            // Any other key code reports the event as not handled.
            return false
        }
        // onClick must be set before Space or Enter arrives, or !! throws.
        cardModel.interactions.onClick!!.invoke()
        return true
    }
}
