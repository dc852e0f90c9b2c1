/*
 * Wraps onClear for the clear icon; each invoke runs the action once.
 */
package com.sap.ariba.ibx.ui.compose.components

class SearchComponentClearIconAction(private val action: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        action()
    }
}
