/*
 * Shows the same-height carousel content inside a skeleton placeholder whose slot depends on the
 * placeholder size. The content object is built from the constructor values and invoked inside the
 * placeholder's content lambda.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.lifecycle.i0_2
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.skeleton.MobileCardPlaceHolderSize
import com.sap.cloud.mobile.fiori.compose.skeleton.PlaceholderSlotOne
import com.sap.cloud.mobile.fiori.compose.skeleton.PlaceholderSlotTwo
import com.sap.cloud.mobile.fiori.compose.skeleton.PlaceholderSlotThree
import com.sap.cloud.mobile.fiori.compose.skeleton.PlacePlaceHolder

internal class CarouselSameHeightPlaceholder(
    private val placeholderSize: MobileCardPlaceHolderSize,
    private val startPadding: Float,
    private val cardState: CardLayoutChecks,
    private val card: MobileCardData,
    private val lifecycleOwner: i0_2,
    private val actionHandler: CardColorSet,
    private val imageLoader: ButtonStyle,
    private val actionState: CardLayoutChecks
) {
    @Composable
    operator fun invoke() {
        // The slot comes from the enum position: ordinal 0 gives PlaceholderSlotOne, 1 gives
        // PlaceholderSlotTwo and 2 gives PlaceholderSlotThree. Any other ordinal throws, so a new
        // size needs a new branch.
        val placeholderSlot = when (placeholderSize.ordinal) {
            0 -> PlaceholderSlotOne
            1 -> PlaceholderSlotTwo
            2 -> PlaceholderSlotThree
            else -> throw NoWhenBranchMatchedException()
        }
        PlacePlaceHolder(
            placeholderSlot
        ) {
            CarouselSameHeightContent(startPadding, cardState, card, lifecycleOwner, actionHandler, imageLoader, actionState)()
        }
    }
}
