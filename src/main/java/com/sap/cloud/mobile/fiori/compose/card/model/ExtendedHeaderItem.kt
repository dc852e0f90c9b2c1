/*
 * Groups what an extended card header item can show: a type, plus an optional rating, tags, labels
 * and description.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import label.CardLabelGroup

data class ExtendedHeaderItem (
    val type: ExtendedHeaderItemType,
    val rating: ExtendedHeaderRating? = null,
    val tags: List<String>? = null,
    val labels: CardLabelGroup?  = null,
    val description: MobileCardDescription? = null
)
