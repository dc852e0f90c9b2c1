package com.google.android.gms.internal.mlkit_vision_document_scanner

import com.sap.cloud.mobile.kotlin.odata.DataStreamException

/** The OData client's stream error factory (not an ML Kit class). */
object StreamErrors {
    /** A stream error with the message, for a stream that cannot be read or written any more. */
    @JvmStatic fun of(message: String): DataStreamException = DataStreamException().also { it.message = message }
}
