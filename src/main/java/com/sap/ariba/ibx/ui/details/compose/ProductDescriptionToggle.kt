/*
 * A click handler that flips the shared Boolean state. Writing the MutableState makes Compose
 * recompose whatever reads it.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.MutableState

class ProductDescriptionToggle(private val expandedState: MutableState<Boolean>) : () -> Unit {

    override operator fun invoke() {
        expandedState.value = !expandedState.value
    }
}
