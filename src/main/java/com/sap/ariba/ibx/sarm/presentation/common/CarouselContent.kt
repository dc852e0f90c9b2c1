package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import carousel.CarouselState
import com.sap.ariba.ibx.sarm.R
import app.ui.model.CardUiModel
import app.state.NetworkOperation

/**
 * Displays a carousel within a Fiori card.
 *
 * @param title The card header title.
 * @param items The loading state of the carousel items.
 * @param onAction Trailing header action.
 * @param state The carousel state.
 * @param errorState Data shown when the items failed to load.
 * @param emptyCardData Data shown when there are no items.
 * @param onSelect Called when a card item is selected.
 */
@Composable
fun Carousel(
    title: String,
    items: NetworkOperation<List<CardUiModel>>,
    onAction: () -> Unit,
    state: CarouselState,
    errorState: ErrorStateData,
    emptyCardData: EmptyCardData,
    onSelect: (Any?) -> Unit,
) {
    // The header and its action stay visible in every load state. Zero padding lets the body reach
    // the card edges.
    FioriCard(
        modifier = Modifier.testIdentifier("FioriCard.Carousel"),
        cardStyle = CardStyles.LIST_CARD,
        contentPadding = PaddingValues(0.dp),
        headerData =
        CardHeaderData(
            type = HeaderType.HEADER,
            headerTitle = title,
            headerActionText = stringResource(R.string.carousel_header_action),
            headerActionListener = { onAction() }
        )
    ) {
        // Exactly one body shows per state: a spinner while loading, the retry card on error, and
        // on success either the carousel or, for an empty list, the empty card.
        when (items) {
            is NetworkOperation.Loading -> LoadingCard()
            is NetworkOperation.Error -> ErrorCard(errorState)
            is NetworkOperation.Success ->
                if (items.data.isNotEmpty()) {
                    CardCarousel(items.data, state, onSelect)
                } else {
                    EmptyCard(emptyCardData)
                }
        }
    }
}
