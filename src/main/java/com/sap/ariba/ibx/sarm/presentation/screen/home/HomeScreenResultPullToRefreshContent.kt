/*
 * Draws the content inside the pull-to-refresh box. A lazy column is filled by
 * RequestedItemsLazyColumnContent, and an ErrorBanner is added after it when error is not null.
 * The items, sectionTitle, listState, actions, callbacks and holder pass unchanged to every row
 * and its carousel, so handlers built from holder share the same actions object.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.saveable.i
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.sarm.presentation.common.EmptyCardData
import com.sap.ariba.ibx.sarm.presentation.common.ErrorBanner
import com.sap.ariba.ibx.sarm.presentation.common.ErrorStateData
import app.ui.model.RequestedItems
import app.state.ErrorState

/** Content of the pull-to-refresh layout: the requested items list and, on error, an error banner. */
internal class HomeScreenResultPullToRefreshContent(
    private val lazyListState: LazyListState,
    private val error: ErrorState?,
    private val items: List<RequestedItems>,
    private val sectionTitle: String,
    private val listState: W.b_2,
    private val actions: ErrorStateData,
    private val callbacks: EmptyCardData,
    private val holder: i,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        flags: Int
    ) {
        val finalChanged = flags
        // This is the inverse of the skip test. Flags of 0x12 mask with 0x51 to 0x10, and then P()
        // runs only if B() is true; flags of 0x11 mask to 0x11 and always draw.
        if ((finalChanged and 0x51) != 0x10 || !(composer as ComposerImpl).B()) {
            val modifier = androidx.compose.foundation.layout.v0_2.e(androidx.compose.ui.n_2.a, 1.0f)
            androidx.compose.foundation.lazy.a_2.a(
                modifier,
                lazyListState,
                null,
                false,
                null,
                null,
                null,
                false,
                RequestedItemsLazyColumnContent(items, sectionTitle, listState, actions, callbacks, holder),
                composer,
                6,
                252
            )
            // Only whether error is null matters; its contents are not read. The banner always
            // shows the shared_general_error text, and both of its actions do nothing.
            error?.let {
                ErrorBanner(
                    a7_2.c(composer, R.string.shared_general_error),
                    NoOpAction1,
                    NoOpAction2,
                    composer,
                    0xDB0
                )
            }
        } else {
            (composer as ComposerImpl).P()
        }
    }
}
