/*
 * Behaves like SubheadlineTextLayout: each layout result goes to recordTextLayout with state, the
 * same key string and density.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.text.C_2

internal class SubheadlineTextLayoutAlt(
    val state: FioriCellContentState,
    val density: v0.b_2,
): Function1<C_2, Unit> {
    override fun invoke(res: C_2) {
        recordTextLayout(res, state, "SUBHEALDINE", density)
    }
}
