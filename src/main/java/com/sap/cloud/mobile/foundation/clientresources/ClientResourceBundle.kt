package com.sap.cloud.mobile.foundation.clientresources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Resource Bundle definition.
 *
 * @param resourceName a unique string name of the resource.
 * @param resourceVersion version of the resource.
 * @param resourceUrl the bundle extension of this resource.
 * @param enabled whether this resource is the default bundle. Defaults to true.
 */
@Serializable
data class ClientResourceBundle(
    @SerialName("BundleName") val resourceName: String,
    @SerialName("BundleVersion") val resourceVersion: String,
    @SerialName("BundleExtension") val resourceUrl: String,
    @SerialName("IsDefault") val enabled: Boolean = true,
) {
    companion object {
        /**
         * Decoding with this configuration skips JSON keys that have no matching property, so
         * extra fields sent by the server do not make decoding fail.
         */
        private val createResourceBundlesFromJsonStringConfig: JsonBuilder.() -> Unit = {
            ignoreUnknownKeys = true
        }
    }

    /**
     * The default Json instance leaves out encodeDefaults, so enabled is omitted from this text
     * while it still holds its default true.
     */
    override fun toString(): String {
        return Json.encodeToString(serializer(), this)
    }
}
