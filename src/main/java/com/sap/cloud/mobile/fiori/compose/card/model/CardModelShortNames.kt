package com.sap.cloud.mobile.fiori.compose.card.model

import label.CardLabelGroup

// The card model classes under the short names that the home screen's carousels use.
typealias D_2 = MobileCardHeaderThumbnail
typealias s_2 = MobileCardBodyData
typealias u_2 = MobileCardData

/** A card's main header: its thumbnail, title and subtitle. */
fun G_2(thumbnail: MobileCardHeaderThumbnail?, title: String?, subtitle: String? = null): MobileCardMainHeaderData =
    MobileCardMainHeaderData(thumbnail = thumbnail, title = title, subtitle = subtitle)

/** A body row of [type]; a label row shows [labels]. */
fun t_2(
    type: MobileCardBodyElementType,
    cardCellData: List<Any>? = null,
    keyValueCell: MobileCardKeyValueCellData? = null,
    description: MobileCardDescription? = null,
    labels: CardLabelGroup? = null,
): MobileCardBodyRowData =
    MobileCardBodyRowData(bodyElementType = type, cardCellData = cardCellData, keyValueCell = keyValueCell,
        description = description, labels = labels)

/** The card's interactions: [onCardClick] on a tap of the card, in [mode] (the whole card when null). */
fun E_2(mode: MobileCardInteractionMode?, onCardClick: (() -> Unit)?): MobileCardInteractionData =
    MobileCardInteractionData(interactionMode = mode ?: MobileCardInteractionMode.CARD_CONTAINER, onCardClick = onCardClick)
