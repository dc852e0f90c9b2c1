/*
 * Draws the loaded requested-items list inside a pull-to-refresh box, with an optional error
 * banner. The lazy column takes the list state from the caller, fills the box, pads its edges with
 * the spacing dimensions and separates cards by the card-spacing dimension. It hands each row to
 * RequestedItemsListContent. The banner is composed after the list in the same box, so it is drawn
 * on top of the cards.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize as e
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import errors.ErrorMessage
import app.ui.model.CardCellBase
import app.ui.model.RequestedItemCardId
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Modifier
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.ErrorBanner

internal class MyRequestedItemsResultPullRefreshContent(
    private val listState: LazyListState,
    private val banner: ErrorMessage?,
    private val items: List<CardCellBase>,
    private val onItemClick: (RequestedItemCardId) -> Unit
) {

    @Composable
    operator fun invoke(pullRefreshLayoutScope: BoxScope) {
        LazyColumn(
            modifier = Modifier.e(1f),
            state = listState,
            contentPadding = PaddingValues(
                start = dimensionResource(R.dimen.fiori_spacing_medium),
                top = dimensionResource(R.dimen.fiori_spacing_x_large),
                end = dimensionResource(R.dimen.fiori_spacing_medium),
                bottom = dimensionResource(R.dimen.fiori_spacing_extra_small)
            ),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sarm_card_spacing)),
            content = RequestedItemsListContent(items, onItemClick)
        )
        // A null banner draws nothing. Otherwise the banner's message id is resolved to text, and
        // both banner actions do nothing when tapped.
        banner?.let { banner ->
            ErrorBanner(
                stringResource(banner.messageId),
                NoOpBannerActionOne,
                NoOpBannerActionTwo
            )
        }
    }
}
