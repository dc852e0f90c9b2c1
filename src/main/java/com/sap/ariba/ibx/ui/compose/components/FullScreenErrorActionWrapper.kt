/*
 * Forwards each invocation to the wrapped action unchanged.
 */
package com.sap.ariba.ibx.ui.compose.components

internal class FullScreenErrorActionWrapper(
    private val action: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        action()
    }
}
