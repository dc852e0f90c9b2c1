/*
 * Adapts a Composer-taking call into DataTable for the captured state, passing f0(9) and ignoring
 * both changed values.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composer

internal class DataTableLambda(private val state: DataTableCardState,
        `$changed`: Int): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        DataTable(state, composer, androidx.compose.runtime.c_2.f0(9))
    }
}
