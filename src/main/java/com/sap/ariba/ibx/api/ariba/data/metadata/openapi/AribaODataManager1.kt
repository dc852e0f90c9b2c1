/*
 * A zero-argument lambda usable as an ActionCallback; invoking it throws NullPointerException.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import callback.ActionCallback
import kotlin.jvm.internal.Lambda

internal class AribaODataManager1 constructor() : Lambda<Unit>(0), ActionCallback {
    override fun invoke() {
        throw NullPointerException()
    }
}
