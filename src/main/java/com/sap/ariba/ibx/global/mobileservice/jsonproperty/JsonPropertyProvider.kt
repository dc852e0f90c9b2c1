package com.sap.ariba.ibx.global.mobileservice.jsonproperty

import campaigns.JsonPropertyRequest
import campaigns.PolicyEntity
import app.version.SupportedVersion
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.configuration.Configuration
import com.sap.cloud.mobile.foundation.settings.b_2
import kotlinx.serialization.decodeFromString

/**
 * Provider methods for custom settings
 */
object JsonPropertyProvider {

  suspend fun provideProperty(request: JsonPropertyRequest) =
    b_2().g(request.target, request.settingsKey) { jsonString ->
      with(request.json) {
        // Kind 0 decodes a PolicyEntity and 1 a SupportedVersion. Any other value, including
        // negatives, decodes as Configuration.
        when (request.kind) {
          0 -> decodeFromString<PolicyEntity>(jsonString)
          1 -> decodeFromString<SupportedVersion>(jsonString)
          else -> decodeFromString<Configuration>(jsonString)
        }
      }
    }
}
