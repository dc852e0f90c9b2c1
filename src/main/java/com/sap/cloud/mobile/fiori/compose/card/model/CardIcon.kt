package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.common.IconType
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * contentDescription defaults to an empty string, not null. equals still compares only these four
 * fields, not the values toString reports.
 */
data class CardIcon(
    @DrawableRes
    val resId: Int,
    val tint: Color? = null,
    val contentDescription: String? = "",
    val backgroundColor: Color? = null,
) {
    /** An icon of the drawable [resId], labelled [label] (the samples' form; only resource icons stand here). */
    constructor(iconType: IconType, label: String, @DrawableRes resId: Int) : this(resId = resId, contentDescription = label)

    // Icon type, url, drawable, bitmap and painter builder are fixed values
    override fun toString(): String =
        "CardIcon(iconType=${IconType.RESOURCE}, resId=$resId, url=null, drawable=null, bitmap=null, tint=$tint, " +
            "contentDescription=$contentDescription, painterBuilder=null, backgroundColor=$backgroundColor)"
}
