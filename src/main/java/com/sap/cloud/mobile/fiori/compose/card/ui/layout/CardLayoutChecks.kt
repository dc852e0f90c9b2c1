/*
 * Derives layout decisions for one card from the MobileCardData given at construction: which
 * sections exist, which click mode applies, whether the compact title-only layout fits, and how
 * many extended-header rows to show. It holds no state of its own, so each call reads the current
 * data. Several checks build on hasHeader, hasItemList and hasFooter.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionMode

internal class CardLayoutChecks(val data: MobileCardData) {
    @Composable
    fun isDividerHidden(): Boolean = false

    @Composable
    fun isCardContainerMode(): Boolean {
        // Needs both the card-level clickable flag and CARD_CONTAINER mode; the mode alone returns
        // false.
        return data.interactions.cardClickable && data.interactions.interactionMode == MobileCardInteractionMode.CARD_CONTAINER
    }

    @Composable
    fun isCombinedFooterSplitMode(): Boolean {
        // Same pattern, but keyed on the header-body clickable flag and the split-footer mode.
        return data.interactions.headerBodyClickable && data.interactions.interactionMode == MobileCardInteractionMode.COMBINED_HB_FOOTER_SPLIT
    }

    @Composable
    fun isImageHidden(): Boolean = false

    @Composable
    fun getFirstItem(): MobileCardExtendedHeaderRowData? {
        return data.extendedHeader?.rows?.firstOrNull()
    }

    @Composable
    fun hasActions() = (data.state != null)

    @Composable
    fun hasItemList() = (data.extendedHeader != null)

    @Composable
    fun hasFooter() = (data.footer != null)

    @Composable
    fun hasHeader() = (data.mediaHeader != null)

    @Composable
    fun isTitleOnlyEmpty(): Boolean {
        if (!hasHeader()) return false
        // A media header with no main header counts as title-only.
        val header = data.mainHeader ?: return true
        // True only for a non-empty title drawn on the media header with no subtitle, action,
        // thumbnail or counter; adding a subtitle makes it false.
        return header.subtitle.isNullOrEmpty() &&
            header.action == null &&
            header.thumbnail == null &&
            header.counter.isNullOrEmpty() &&
            !header.title.isNullOrEmpty() &&
            header.titleOnMediaHeader
    }

    @Composable
    fun shouldShowCompactLayout(): Boolean {
        // Compact layout needs a media header and no extended header, body or footer before the
        // main header is tested as in isTitleOnlyEmpty.
        if (!hasHeader() || hasItemList()) {
            return false
        }
        if (data.body != null || hasFooter()) {
            return false
        }
        val header = data.mainHeader ?: return true
        return header.subtitle.isNullOrEmpty() &&
            header.action == null &&
            header.thumbnail == null &&
            header.counter.isNullOrEmpty() &&
            !header.title.isNullOrEmpty() &&
            header.titleOnMediaHeader
    }

    // Shows at most three rows of the extended header.
    @Composable
    fun getVisibleItemCount(): Int {
        // Throws if extendedHeader or its rows are null, so callers must check both first.
        val items = data.extendedHeader!!.rows!!
        // For example, 5 rows give 3 and 2 rows give 2.
        return if (items.size <= 3) items.size else 3
    }

    @Composable
    fun isEmptyCard(): Boolean {
        return data.mainHeader == null &&
            data.mediaHeader == null &&
            data.extendedHeader == null &&
            data.body == null &&
            data.footer == null
    }
}
