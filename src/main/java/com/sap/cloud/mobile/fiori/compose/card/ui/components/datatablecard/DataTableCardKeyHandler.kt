/*
 * Maps a KeyEventHolder to a consumed flag by reading the key code of its native Android KeyEvent.
 * Matching keys run the card's click handler and return true; every other code returns false.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import android.view.KeyEvent
import app.input.KeyEventHolder

internal class DataTableCardKeyHandler(private val state: DataTableCardState):
        (KeyEventHolder) -> Boolean {
    override fun invoke(keyEventHolder: KeyEventHolder): Boolean {
        val keyEvent = keyEventHolder.nativeKeyEvent
        // Space or Enter triggers the card click
        return when {
            keyEvent.keyCode == KeyEvent.KEYCODE_SPACE || keyEvent.keyCode ==
                    KeyEvent.KEYCODE_ENTER -> {
                // A null onCardClick makes !! throw on either key.
                state.data.onCardClick!!.invoke()
                true
            }

            else -> {
                false
            }
        }
    }
}
