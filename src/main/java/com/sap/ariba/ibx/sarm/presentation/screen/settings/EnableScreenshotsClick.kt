/*
 * Wraps a Boolean callback as a function object that passes each checked value straight through.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

internal class EnableScreenshotsClick(
    private val onCheckedChange: (Boolean) -> Unit,
) : (Boolean) -> Unit {

    override operator fun invoke(isChecked: Boolean) = onCheckedChange(isChecked)
}
