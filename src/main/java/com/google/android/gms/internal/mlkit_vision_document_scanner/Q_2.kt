package com.google.android.gms.internal.mlkit_vision_document_scanner

/** The OData client's argument check (not an ML Kit class): a required argument is not null. */
object Q_2 {
    @JvmStatic fun a(value: Any?) {
        requireNotNull(value) { "Required value was null." }
    }
}
