/*
 * A content lambda that reruns watchOver with the captured value, passing fixed flags of 1 and
 * ignoring its Int argument.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class WatchOverContent(
    private val value: Boolean?
) : (Composer, Int) -> Unit {
    override fun invoke(p0: Composer, p1: Int) {
        watchOver(value, p0, updateChangedFlags(1))
    }
}
