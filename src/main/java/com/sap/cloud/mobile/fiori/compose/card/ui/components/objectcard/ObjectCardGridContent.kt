package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection

/**
 * Every card gets the same modifier, with the ObjectCard test tag added; [chunkSize] cards (at
 * least one) share each lazy item.
 */
internal class ObjectCardGridContent(
    val items: List<ObjectCardDataCustomStyleForCollection>,
    val modifier: Modifier,
    val chunkSize: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val rows = items.chunked(chunkSize)
        // Each lazy item is one chunk of cards rather than a single card, so a row can hold
        // several cards.
        lazyListScope.items(rows) { row ->
            Column(verticalArrangement = Arrangement.spacedBy(ItemPadding), horizontalAlignment = Alignment.CenterHorizontally) {
                // Cards within a chunk stack vertically, spaced by ItemPadding and centred
                // horizontally.
                for (cardData in row) {
                    // Null colors or styles fall back to ObjectCardDefaults.textColors() and ObjectCardDefaults.textStyles(), as in the column
                    // and row content.
                    ObjectCard(
                        data = cardData.data,
                        modifier = modifier.testTag("ObjectCard"),
                        textColors = cardData.textColors ?: ObjectCardDefaults.textColors(),
                        textStyles = cardData.textStyles ?: ObjectCardDefaults.textStyles(),
                    )
                }
            }
        }
    }
}
