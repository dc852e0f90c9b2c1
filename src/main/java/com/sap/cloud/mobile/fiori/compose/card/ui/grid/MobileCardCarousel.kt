package com.sap.cloud.mobile.fiori.compose.card.ui.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.FioriMobileCard
import com.sap.cloud.mobile.fiori.compose.common.getHorizontalPadding

/**
 * The cards of [cards] side by side in a row that scrolls sideways, each [width] wide: on a compact
 * window a large card takes most of the row so that the next one shows at its edge, a small one
 * about half; wider windows fit more cards (16dp apart on compact windows, else 24dp).
 */
@Composable
fun MobileCardCarouselGrid(
    windowSizeClass: WindowSizeClass,
    cards: List<MobileCardData>,
    width: MobileCardWidth = MobileCardWidth.LARGE,
) {
    val padding = getHorizontalPadding().dp
    val compact = windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact
    val spacing = if (compact) 16.dp else 24.dp
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        val content = maxWidth - padding * 2
        val fraction = when (width) {
            MobileCardWidth.SMALL -> if (compact) 0.5f else 0.25f
            MobileCardWidth.MEDIUM -> if (compact) 0.7f else 0.4f
            MobileCardWidth.LARGE -> if (compact) 0.85f else 0.5f
            MobileCardWidth.EXPANDED -> 1f
        }
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            contentPadding = PaddingValues(horizontal = padding),
        ) {
            items(cards) { card -> FioriMobileCard(card, Modifier.width(content * fraction)) }
        }
    }
}
