package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import carousel.CarouselState
import app.ui.model.CardUiModel

/**
 * Displays a horizontally scrollable carousel of cards.
 *
 * @param items The list of card items.
 * @param state The carousel state.
 * @param onItemClick Called when a card is clicked.
 */
@Composable
fun CardCarousel(
    items: List<CardUiModel>,
    state: CarouselState,
    onItemClick: (Any?) -> Unit,
) {
    FioriHorizontalScroll(state = state, firstItemSpacing = Sizes.sectionSpacing, scrollAble = true) {
        // Cards appear as one scroll item each, in list order. Carousel shows EmptyCard instead of
        // calling this with an empty list.
        items.forEach { item: CardUiModel ->
            FioriHorizontalScrollItem {
                OnCardItemSelect(item, onItemClick)
            }
        }
    }
}
