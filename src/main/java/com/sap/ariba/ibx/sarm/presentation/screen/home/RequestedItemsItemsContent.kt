/*
 * Draws the list row at index as a Carousel of that entry's data. It builds the show-all and item
 * click handlers from holder and passes the other captured values through unchanged.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.saveable.i
import com.sap.ariba.ibx.sarm.presentation.common.Carousel
import com.sap.ariba.ibx.sarm.presentation.common.EmptyCardData
import com.sap.ariba.ibx.sarm.presentation.common.ErrorStateData
import app.ui.model.RequestedItems

/** One row of the requested items list, shown as a carousel. */
internal class RequestedItemsItemsContent(
    private val items: List<RequestedItems>,
    private val sectionTitle: String,
    private val listState: W.b_2,
    private val actions: ErrorStateData,
    private val callbacks: EmptyCardData,
    private val holder: i,
) : (androidx.compose.foundation.lazy.b_2, Int, Composer, Int) -> Unit {
    override fun invoke(itemScope: androidx.compose.foundation.lazy.b_2, index: Int, composer: Composer, flags: Int) {
        var changed = flags
        // When flags leaves bits 0x70 clear, the result of d on index fills them: true adds 32
        // (0x20) and false adds 16 (0x10).
        if ((changed and 0x70) == 0) {
            changed = changed or if ((composer as ComposerImpl).d(index)) 32 else 16
        }
        // Flags of 0x80 plus 16 give 0x90 after masking with 0x2D1, so the row may skip through
        // P(). Flags of 0x80 plus 32 give 0x80 and always draw.
        if ((changed and 0x2D1) == 0x90 && (composer as ComposerImpl).B()) {
            composer.P()
        } else {
            // items[index] throws IndexOutOfBoundsException if index is not below items.size.
            // RequestedItemsLazyColumnContent asks for exactly that many rows.
            val requestedItem = items[index]
            if (requestedItem is RequestedItems) {
                Carousel(sectionTitle, requestedItem.data, ShowAllRequestedItemsAction(holder), listState, actions, callbacks, RequestedItemClickAction(holder), composer, 0x36000)
            }
        }
    }
}
