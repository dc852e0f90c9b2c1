package com.google.android.gms.internal.mlkit_vision_document_scanner

import app.json.JsonElement
import com.sap.cloud.mobile.kotlin.odata.core.UsageException

/** A token of the OData client's JSON lexer (not an ML Kit class): kind() is its kind, toElement() its value. */
abstract class JsonToken {
    abstract fun kind(): Int

    /** The element a value token stands for; delimiters have none. */
    open fun toElement(): JsonElement = throw UsageException("JSON token '$this' is not a value.")
}
