/*
 * A composable callback with no skip check; each invocation throws NullPointerException
 * immediately.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composer

internal class FeedbackBarValue : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        throw NullPointerException()
    }
}
