package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2
import kotlin.jvm.internal.Ref

internal class FioriDataTableSemantics(val descriptionRef: Ref.ObjectRef<String>) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        u_2.n(semantics, true)
        // Reads descriptionRef.element at invocation time, so the latest value assigned to the ref
        // is applied.
        u_2.m(semantics, descriptionRef.element)
    }
}
