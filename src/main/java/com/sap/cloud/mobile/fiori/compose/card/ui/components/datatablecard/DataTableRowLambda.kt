/*
 * Adapts a Composer-taking call into DataTableRow for the captured index and row.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composer
import com.sap.cloud.mobile.fiori.compose.card.model.TableRow

internal class DataTableRowLambda(private val index: Int,
                                  private val currentRow: TableRow,
                                  `$changed`: Int): (Composer?,
        Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // The received changed argument and the constructor's $changed are dropped; DataTableRow
        // always gets f0(65).
        DataTableRow(index, currentRow, composer,
                androidx.compose.runtime.c_2.f0(65))
    }
}
