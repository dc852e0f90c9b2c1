package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable

/**
 * Has no fields, so every instance behaves the same.
 */
internal class MobileCardBodyEmptyContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // fails whenever this content is composed
        null!!
    }
}
