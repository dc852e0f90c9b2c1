/*
 * A suspend callback that passes 0f to state.applyExtendedScroll and ignores its CoroutineScope
 * argument.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import kotlinx.coroutines.CoroutineScope

internal class FadingAnimation(val state: FioriToolbarState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.applyExtendedScroll(0f)
    }
}
