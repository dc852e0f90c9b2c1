/*
 * Function object that forwards each invocation to the wrapped click callback.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

internal class ShowMoreCommentAction(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
