/*
 * Wraps a switch filter model and its change callback into a composable content lambda that
 * renders SwitchFilterCell with both values.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.sort.model.SwitchFilterModel

/**
 * Switch filter cell content lambda
 */
internal class SwitchFilterCellContent(private val item: SwitchFilterModel, private val onChanged: () -> Unit) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Passes both captured values on unchanged.
        SwitchFilterCell(item, onChanged)
    }
}
