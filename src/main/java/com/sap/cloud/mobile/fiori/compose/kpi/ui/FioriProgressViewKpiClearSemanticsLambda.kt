package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * The body is also empty, so this object neither sets nor removes any semantics property.
 */
internal object FioriProgressViewKpiClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(props: SemanticsPropertyReceiver) {
        // Function body left empty as it does nothing
    }
}
