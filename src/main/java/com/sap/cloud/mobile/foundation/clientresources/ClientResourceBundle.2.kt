package com.sap.cloud.mobile.foundation.clientresources

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The resource of a client resource bundle is represented by [resourceName] and [resourceUrl]. The [resourceVersion] indicates the version of the resource. The [enabled] flag indicates the enablement of the resource. Default is true for enabled resource.
 * @property resourceName name of the client resource
 * @property resourceVersion version of the client resource
 * @property resourceUrl URL of the client resource
 * @property enabled indicates whether the client resource is enabled or not
 */
@Serializable
data class ClientResourceBundle(
        val resourceName: String,
        val resourceVersion: String,
        val resourceUrl: String,
        val enabled: Boolean = true
) {

    /**
     * The default Json instance leaves out encodeDefaults, so enabled is omitted from this text
     * while it still holds its default true.
     */
    override fun toString(): String {
        return Json.encodeToString(serializer(), this)
    }
}
