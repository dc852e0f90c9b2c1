package com.google.android.gms.internal.mlkit_vision_document_scanner

import com.sap.cloud.mobile.kotlin.odata.core.UsageException

/** The OData client's usage-error helper (not an ML Kit class). */
object UsageErrors {
    /** An error in how the client was called, with its message. */
    @JvmStatic fun of(message: String): UsageException = UsageException(message)
}
