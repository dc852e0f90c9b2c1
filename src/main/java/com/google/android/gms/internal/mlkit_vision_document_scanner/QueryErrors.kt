package com.google.android.gms.internal.mlkit_vision_document_scanner

import com.sap.cloud.mobile.kotlin.odata.DataQueryException

/** The OData query parser's error helpers (not an ML Kit class). */
object QueryErrors {
    /** A literal that cannot be read as the named type. */
    @JvmStatic fun invalidLiteral(text: String?, typeName: String): DataQueryException =
        DataQueryException("Invalid $typeName literal: $text")

    /** A query error caused by another exception, with its message. */
    @JvmStatic fun wrap(cause: Exception): DataQueryException =
        DataQueryException(cause.message).also { it.cause = cause }

    @JvmStatic fun withMessage(message: String?): DataQueryException = DataQueryException(message)
}
