package com.google.android.gms.internal.mlkit_vision_document_scanner

/** The OData client's URL values (not an ML Kit class): a request URL as the client holds it. */
class k4 private constructor(private val text: String) {
    /** The URL as error messages name it. */
    fun describe(): String = text

    override fun toString(): String = text

    companion object {
        /** The URL of the text (null gives an empty one); absolute tells a full URL from a relative path. */
        @JvmStatic fun b(text: String?, absolute: Boolean): k4 = k4(text ?: "")
    }
}
