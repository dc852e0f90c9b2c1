package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.footer.d_2

/**
 * Passes the captured text through unchanged each time it runs.
 */
internal class CarouselEmptyTextContent(private val text: String) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        d_2.a(text)
    }
}
