/*
 * Forwards every invocation to the wrapped action. It is remembered for the avatar item.
 */
package com.sap.ariba.ibx.ui.compose.components

internal class MainToolbarAvatarActionWrapper(
    private val action: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        action()
    }
}
