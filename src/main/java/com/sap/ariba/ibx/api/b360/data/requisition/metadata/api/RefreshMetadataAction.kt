/*
 * Declares a zero-arity callback that is both a Kotlin Lambda returning Unit and an
 * ActionCallback.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import callback.ActionCallback
import kotlin.jvm.internal.Lambda

internal class RefreshMetadataAction : Lambda<Unit>(0), ActionCallback {
    override fun invoke() {
        throw NullPointerException()
    }
}
