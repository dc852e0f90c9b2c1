/*
 * Suspending callable that only forwards to b() on the held o_2 instance.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.ui.focus.o_2

internal class SearchFieldFocusClear(
    private val focus: o_2,
) {
    suspend operator fun invoke() {
        focus.b()
    }
}
