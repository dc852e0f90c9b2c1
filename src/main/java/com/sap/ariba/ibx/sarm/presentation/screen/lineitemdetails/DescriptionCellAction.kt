/*
 * Function object that forwards each invocation to the wrapped callback.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

internal class DescriptionCellAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
