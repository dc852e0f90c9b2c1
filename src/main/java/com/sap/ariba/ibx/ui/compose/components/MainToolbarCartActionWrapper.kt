/*
 * Forwards every invocation to the wrapped action. It is remembered for the cart item.
 */
package com.sap.ariba.ibx.ui.compose.components

internal class MainToolbarCartActionWrapper(
    private val action: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        action()
    }
}
