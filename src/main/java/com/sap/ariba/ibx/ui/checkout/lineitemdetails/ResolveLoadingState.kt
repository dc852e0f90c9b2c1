/*
 * Chooses the loading state: an active refresh wins over a busy form, and null means show no
 * loading.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import app.screen.ErrorState
import app.screen.LoadingContentState
import com.sap.ariba.ibx.R

private fun resolveLoadingState(isLoading: Boolean, isBusy: Boolean?): LoadingContentState? =
    if (isLoading) LoadingContentState(
        errorState = ErrorState(R.string.ready_refresh_content)
    )
    else if (isBusy == true)
        /**
         * A null or false isBusy falls through to null.
         */
        LoadingContentState()
    else
        null
