package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.model.CardUiModel

/**
 * Displays a card item and passes its selection data to [onSelect] when it is clicked.
 *
 * @param item The card UI model.
 * @param onSelect Called with the selection data of the item.
 */
@Composable
fun OnCardItemSelect(
    item: CardUiModel,
    onSelect: (Any?) -> Unit,
) {
    // A tap passes item.selectedItemData to onSelect unchanged, and it may be null. The card keeps
    // no selection state of its own.
    FioriCard(
        modifier = Modifier.testIdentifier("FioriCard.CardItem"),
        cardStyle = CardStyles.OBJECT_CARD,
        contentPadding = PaddingValues(horizontal = Sizes.Edge, vertical = Sizes.defaultSize),
        action = {
            onSelect(item.selectedItemData)
        },
    ) {
        // The title keeps a minimum height of Sizes.dp64 even when short, and wraps to at most
        // Sizes.Title.TitleLine lines.
        FioriTitle(
            modifier = Modifier.heightIn(min = Sizes.dp64),
            text = item.cardTitle,
            maxLine = Sizes.Title.TitleLine,
            angleRotation = GlobalUtils.getAngleRotation()
        )
    }
}
