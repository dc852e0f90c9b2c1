/*
 * Keeps a title, a subtitle and their two line counts, and forwards all four in the same order to
 * ProductTitle when invoked.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.Composable

class ProductTitleContent(private val title: String, private val subtitle: String, private val titleLines: Int, private val subtitleLines: Int,) {

    @Composable
    operator fun invoke() {
        ProductTitle(title, subtitle, titleLines, subtitleLines)
    }
}
