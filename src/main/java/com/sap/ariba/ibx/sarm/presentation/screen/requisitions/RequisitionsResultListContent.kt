/*
 * Renders a full-size scrolling list of requisition cards, with padding and spacing taken from
 * dimension resources, and then an error banner when an error is present. Each entry is either a
 * CardListItem, drawn as a Fiori card that reports clicks through onItemClick, or the LoadingItem
 * marker, drawn as a progress card. Any other CardBase type leaves an empty slot. The banner is
 * emitted after the LazyColumn, so where it appears depends on the caller's parent layout.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.FioriMobileCard
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.ErrorBanner
import com.sap.ariba.ibx.sarm.presentation.common.buildCardData
import errors.ErrorMessage
import app.ui.model.CardBase
import app.ui.model.CardListItem
import model.LoadingItem

@Composable
internal fun RequisitionsResultListContent(
    listState: LazyListState,
    error: ErrorMessage?,
    items: List<CardBase>,
    onItemClick: (String) -> Unit
) {
        LazyColumn(modifier = Modifier.fillMaxSize(1f),
            state = listState,
            contentPadding = PaddingValues(
                start = dimensionResource(R.dimen.requisitions_list_horizontal_padding),
                top = dimensionResource(R.dimen.requisitions_list_top_padding),
                end = dimensionResource(R.dimen.requisitions_list_horizontal_padding),
                bottom = dimensionResource(R.dimen.requisitions_list_bottom_padding)
            ),
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.card_separator_top_padding)
            )
        ) {
            // Here items(count) supplies index positions, so data is an index into the items list
            // and not the item itself.
            items(items.size) { data ->
                when {
                    items[data] is CardListItem -> {
                        val cardData = (items[data] as CardListItem).cardData
                        // The clicked value is cast to String before it reaches onItemClick, and a
                        // non-String value would throw ClassCastException.
                        val cardModel = buildCardData(cardData) { onItemClick(it as String) }
                        FioriMobileCard(cardModel)
                    }
                    // LoadingItem is matched by equality, so only that exact object is drawn as a
                    // progress card.
                    items[data] == LoadingItem -> {
                        ProgressCard()
                    }
                }
            }
        }

        // Both banner callbacks are empty lambdas, so the banner only shows the message resolved
        // from messageId.
        error?.let { ErrorBanner(stringResource(it.messageId), {}, {}) }
}
