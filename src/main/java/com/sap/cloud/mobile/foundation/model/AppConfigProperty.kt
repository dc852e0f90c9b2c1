package com.sap.cloud.mobile.foundation.model

import kotlinx.serialization.json.JsonObject

/**
 * A named property of an [AppConfig], such as the certificate provider class that a managed
 * configuration names or the fingerprint and custom settings of a simplified QR code.
 */
sealed class AppConfigProperty(val key: String)

/** A property holding text. */
class StringProperty(key: String, val content: String) : AppConfigProperty(key)

/** A property holding a JSON object. */
class JsonObjectProperty(key: String, val content: JsonObject) : AppConfigProperty(key)
