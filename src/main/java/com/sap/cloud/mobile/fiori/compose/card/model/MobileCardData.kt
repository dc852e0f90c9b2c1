package com.sap.cloud.mobile.fiori.compose.card.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Mobile Card data.
 */
@Parcelize
data class MobileCardData(
        /**
         * Data used for rendering Mobile Card main header.
         */
        val mainHeader: @RawValue MobileCardMainHeaderData? = null,
        /**
         * Data used for rendering Mobile Card media header.
         */
        val mediaHeader: @RawValue MobileCardMediaHeaderData? = null,
        /**
         * Data used for rendering Mobile Card extended header.
         */
        val extendedHeader: @RawValue MobileCardExtendedHeaderData? = null,
        /**
         * Data used for rendering Mobile Card body.
         */
        val body: @RawValue MobileCardBodyData? = null,
        /**
         * Data used for rendering Mobile Card footer.
         */
        val footer: @RawValue MobileCardFooterData? = null,
        /**
         * Data used for rendering Mobile Card interaction.
         */
        val interactions: @RawValue MobileCardInteractionData = MobileCardInteractionData(),
        /**
         * Data used for rendering Mobile Card state.
         */
        val state: @RawValue MobileCardStateData? = null,
): Parcelable
