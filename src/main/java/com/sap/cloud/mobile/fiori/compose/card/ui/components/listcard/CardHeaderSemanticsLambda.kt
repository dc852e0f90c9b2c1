package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import functions.ActionListener
import kotlin.jvm.internal.Lambda

/**
 * Sets the semantics of the card header.
 * The description is the header text, or an empty string when there is none.
 */
internal class CardHeaderSemanticsLambda(
    val cardModel: ListCardDataHolder
) : Lambda<Any?>(1), ActionListener<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        semantics.isTraversalGroup = true
        val headerText = cardModel.data.header
        // A null header gives an empty description. A blank but non-null header is passed through
        // unchanged.
        semantics.contentDescription = headerText ?: ""
        return Unit
    }

}
