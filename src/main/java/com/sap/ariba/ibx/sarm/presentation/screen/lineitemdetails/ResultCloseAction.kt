/*
 * Function object forwarding each invocation to the supplied close callback.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

internal class ResultCloseAction(
    private val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClose.invoke()
    }
}
