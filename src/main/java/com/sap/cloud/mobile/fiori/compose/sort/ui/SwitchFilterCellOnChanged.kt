package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SwitchFilterModel

/**
 * Switch filter cell on changed lambda
 */
internal class SwitchFilterCellOnChanged(private val item: SwitchFilterModel, private val onChanged: () -> Unit) : (Boolean) -> Unit {
    /**
     * Each toggle overwrites workingValue; repeating the same value still calls onChanged.
     */
    override fun invoke(value: Boolean) { // NOSONAR lambda
        // Store the new switch state on the model before calling onChanged, so the callback reads
        // the updated value.
        item.workingValue = value
        onChanged()
    }
}
