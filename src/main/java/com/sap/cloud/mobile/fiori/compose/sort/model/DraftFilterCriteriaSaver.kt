/*
 * Returns b().c of its second argument, cast to n_2, and ignores the first argument.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.snapshots.n_2
import functions.SuspendHandler

internal object DraftFilterCriteriaSaver : SuspendHandler {
    override fun invoke(p1: Any, p2: Any): Any {
        // An argument of any other type makes this cast throw.
        val snapshot = p2 as n_2
        return snapshot.b().c
    }
}
