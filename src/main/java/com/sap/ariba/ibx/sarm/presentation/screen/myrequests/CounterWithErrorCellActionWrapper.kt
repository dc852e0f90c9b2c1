package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

// Click handler of a counter-with-error cell that forwards to the cell's action.
internal class CounterWithErrorCellActionWrapper(val action: () -> Unit) : () -> Unit {
    /**
     * Forwards every call unchanged; the wrapper adds no behaviour.
     */
    override fun invoke() { action() }
}
