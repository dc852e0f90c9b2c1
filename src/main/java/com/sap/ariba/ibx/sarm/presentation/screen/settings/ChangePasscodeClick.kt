/*
 * Adapts a stored no-argument callback into a function object that forwards each call.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

internal class ChangePasscodeClick(
    private val onClick: () -> Unit,
) : () -> Unit {

    override operator fun invoke() = onClick()
}
