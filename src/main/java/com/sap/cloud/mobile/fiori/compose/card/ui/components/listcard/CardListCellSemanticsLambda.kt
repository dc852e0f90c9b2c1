/*
 * Sets accessibility semantics for a list cell. The receiver must be a SemanticsPropertyReceiver;
 * the cell is marked as a traversal group and described by its title.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.sap.cloud.mobile.fiori.compose.card.model.ListCell
import functions.ActionListener
import kotlin.jvm.internal.Lambda

internal class CardListCellSemanticsLambda(
    val cellModel: ListCell
) : Lambda<Any?>(1), ActionListener<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        // Marking a traversal group makes accessibility services visit the cell's children
        // together before moving on.
        semantics.isTraversalGroup = true
        semantics.contentDescription = cellModel.title
        return Unit
    }
}
