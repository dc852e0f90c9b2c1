package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Applying this object leaves the receiver untouched, so it adds no semantics properties.
 */
internal object FioriProgressViewKpiSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        // Function body left empty as it does nothing
    }
}
