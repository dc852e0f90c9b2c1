package com.sap.ariba.ibx.ui.cart

import kotlinx.coroutines.delay

/**
 * Suspends for 3000 ms, then sets loadingState to true. If cancelled during the delay, the value
 * is left unchanged.
 */
internal suspend fun CartViewModel.waitTillBannerHide() {
        delay(3000) // wait before hiding the background banner
        loadingState.value = true
}
