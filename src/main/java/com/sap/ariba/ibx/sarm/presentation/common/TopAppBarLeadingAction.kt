/*
 * Function object that passes each invoke call to the wrapped action.
 */
package com.sap.ariba.ibx.sarm.presentation.common

class TopAppBarLeadingAction(private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        action()
    }
}
