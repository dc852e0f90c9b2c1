/*
 * Decodes a custom setting's JSON text into one of three types, picked by the request's kind,
 * using the request's own Json instance. The result is then cast unchecked to ServiceResult<T?>
 * for whatever T the caller names.
 */
package com.sap.ariba.ibx.global.mobileservice.jsonproperty

import serialization.JsonParser as JsonPropertyRequest
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode.PasscodePolicyData as PolicyEntity
import app.version.SupportedVersion
import com.sap.ariba.ibx.global.mobileservice.jsonproperty.configuration.Configuration
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import com.sap.cloud.mobile.foundation.settings.CustomSettingsService
import com.sap.cloud.mobile.foundation.settings.g
import kotlinx.serialization.decodeFromString

/**
 * Provider methods for custom settings
 */
object JsonPropertyProvider {

  /** The setting's value, typed by the caller after the request's kind. */
  @Suppress("UNCHECKED_CAST")
  suspend fun <T> provideProperty(request: JsonPropertyRequest): ServiceResult<T?> =
    CustomSettingsService().g(request.target, request.settingsKey) { jsonString ->
      with(request.json) {
        // Kind 0 gives passcode policy data, 1 a supported version, and every other value,
        // negatives included, a Configuration. The caller's T must match this choice, because the
        // cast is only checked when the value is read.
        when (request.kind) {
          0 -> decodeFromString<PolicyEntity>(jsonString)
          1 -> decodeFromString<SupportedVersion>(jsonString)
          else -> decodeFromString<Configuration>(jsonString)
        }
      }
    } as ServiceResult<T?>
}
