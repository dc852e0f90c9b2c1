package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import callbacks.ActionCallback
import kotlin.jvm.internal.Lambda

internal class AribaODataManagerRefreshMetadata11 protected constructor() : Lambda<Any?>(0), ActionCallback {
    /**
     * Always throws NullPointerException, so no caller ever gets a return value.
     */
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
