package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel

/** Semantics lambda that sets the content description on the object cell. */
internal class ObjectCellSemanticsLambda(private val model: CellModel) : (SemanticsPropertyReceiver) -> Unit {
    /** Sets [contentDescription] on the object cell semantics. */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The model is read when the lambda runs, not at construction, so the value set is the one
        // current at that moment.
        model.contentDescription?.let { semantics.contentDescription = it }
    }
}
