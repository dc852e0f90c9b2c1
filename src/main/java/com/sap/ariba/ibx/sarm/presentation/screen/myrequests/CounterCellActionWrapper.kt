package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

// Click handler of a counter cell that forwards to the cell's action.
internal class CounterCellActionWrapper(val action: () -> Unit) : () -> Unit {
    /**
     * Forwards every call unchanged; the wrapper adds no behaviour.
     */
    override fun invoke() { action() }
}
