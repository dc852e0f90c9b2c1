package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.support.StringUtils

/** The OData client's text of a list or map item (not an ML Kit class). */
object i {
    @JvmStatic fun a(value: Any?): String = StringUtils.valueToString(value)
}
