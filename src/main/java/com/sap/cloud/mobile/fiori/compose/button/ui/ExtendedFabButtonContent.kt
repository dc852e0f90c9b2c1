package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer

/** Content slot composable. */
private class ExtendedFabButtonContent : (Composer, Int) -> Unit {
    /**
     * Neither composer nor changed is read, so no skip check applies here.
     */
    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNUSED_VARIABLE")
        val buttonPadding = FioriFabDimens.horizontalPadding
        // No button content is available here.
        throw NullPointerException()
    }
}
