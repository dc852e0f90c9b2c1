/*
 * Configures semantics for a KPI node: it always marks the node as a traversal group and sets
 * contentDescription only when description is non-null, so null leaves the description unset.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup

internal class KpiDescriptionSemantics(val description: String?) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.isTraversalGroup = true
        if (description != null) semantics.contentDescription = description
    }
}
