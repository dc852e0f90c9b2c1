/*
 * Marks a node as a traversal group and sets its content description from a shared mutable
 * reference.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import kotlin.jvm.internal.Ref

internal class FioriDataTableSemantics(val descriptionRef: Ref.ObjectRef<String>) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.isTraversalGroup = true
        // The reference is read only when the block runs, so a string written into it after
        // construction is the one applied.
        semantics.contentDescription = descriptionRef.element
    }
}
