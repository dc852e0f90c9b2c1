/*
 * A composable lambda with no parameters, which is the shape Compose uses for slot content.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable

internal class FioriPasswordTextFieldPlaceholderContent :
    @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        throw NullPointerException()
    }
}
