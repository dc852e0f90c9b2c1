package com.google.android.gms.internal.mlkit_vision_document_scanner

import java.net.URI

/**
 * The OData client's URL values (not an ML Kit class): a request URL as the client holds it, in its
 * parts (scheme, authority, path, query, fragment), which the provider reads and changes when it
 * resolves a relative URL or follows a redirect.
 */
class k4 private constructor(private val text: String) {
    private var scheme: String? = null
    private var authority: String? = null
    @JvmField var path: String? = null
    @JvmField var query: String? = null
    @JvmField var fragment: String? = null
    private var parsed = false

    init {
        try {
            val uri = URI(text)
            scheme = uri.scheme
            authority = uri.rawAuthority
            path = uri.rawPath
            query = uri.rawQuery
            fragment = uri.rawFragment
            parsed = true
        } catch (e: Exception) {
            path = text
        }
    }

    /** The path (e.g. "/svc/$metadata" of "https://host/svc/$metadata"). */
    val g: Any? get() = path

    /** The URL as error messages name it. */
    fun describe(): String = text

    /** The origin: scheme and authority ("https://host:8080"), empty for a relative URL. */
    fun f(): String = if (scheme == null) "" else scheme + "://" + (authority ?: "")

    /** This (relative) URL resolved against [base]. */
    fun e(base: k4): k4 = try {
        k4(URI(base.toString()).resolve(URI(toString())).toString())
    } catch (e: Exception) {
        k4(base.toString() + toString())
    }

    override fun toString(): String {
        if (!parsed) return path ?: text
        val out = StringBuilder(if (scheme == null && authority != null) "//$authority" else f())
        out.append(path ?: "")
        query?.let { out.append('?').append(it) }
        fragment?.let { out.append('#').append(it) }
        return out.toString()
    }

    companion object {
        /** The URL of the text (null gives an empty one); absolute tells a full URL from a relative path. */
        @JvmStatic fun b(text: String?, absolute: Boolean): k4 = k4(text ?: "")
    }
}
