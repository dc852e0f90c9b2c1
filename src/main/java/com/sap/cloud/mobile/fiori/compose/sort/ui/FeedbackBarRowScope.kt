package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class FeedbackBarRowScope : (LazyListScope) -> Unit {

    /**
     * Content of the feedback bar's lazy row.
     */
    override fun invoke(rowScope: LazyListScope) {
        throw NullPointerException()
    }
}
