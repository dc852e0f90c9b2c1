/*
 * Composable that resolves LARGE styles with null dimensions, then always throws
 * NullPointerException, so it never returns.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable

private class FioriLargeFabLambda4 {

    @Composable operator fun invoke() {
        resolveStyles(dimensions = null, fabType = FABTYPE.LARGE)
        throw NullPointerException()
    }
}
