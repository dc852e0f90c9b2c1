/*
 * Wraps the avatar menu's click handler so that each invocation reaches it unchanged.
 */
package com.sap.ariba.ibx.ui.compose.components

internal class AvatarMenuOnClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
