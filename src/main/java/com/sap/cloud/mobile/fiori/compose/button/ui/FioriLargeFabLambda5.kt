/*
 * Composable that reads ShadowOffset into a local, then always throws NullPointerException and
 * never returns.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composable

private class FioriLargeFabLambda5 {

    @Composable
    operator fun invoke() {
        val shadowOffset = ShadowOffset
        throw NullPointerException()
    }
}
