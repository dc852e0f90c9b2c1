/*
 * Holds shared device settings, a flag for uploading a previous user's pending changes and an
 * optional encryption key, as a serializable value with field-based equality. Null JSON input
 * yields null. Other input is decoded leniently with unknown keys ignored, and missing fields take
 * the constructor defaults.
 */
package com.sap.cloud.mobile.foundation.settings

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
public class SharedDeviceSettings(
  public val allowUploadPendingChangesFromPreviousUser: Boolean = false,
  public val encryptionKey: String? = null
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SharedDeviceSettings) return false
    if (allowUploadPendingChangesFromPreviousUser !=
        other.allowUploadPendingChangesFromPreviousUser) return false
    if (encryptionKey != other.encryptionKey) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = allowUploadPendingChangesFromPreviousUser.hashCode()
    // Uses 0 for a null key, so two settings that are equal also hash equally.
    result = 31 * result + (encryptionKey?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    // Renders the object as JSON with the default Json settings.
    return Json.encodeToString(this)
  }

  public companion object {
    @JvmStatic
    public fun createFromJsonString(jsonData: String?): SharedDeviceSettings? {
      if (jsonData == null) {
        return null
      } else {
        val kotlinJson = Json(builderAction = SharedDeviceSettingsCompanionCreateFromJsonStringJson1())
        // Malformed JSON makes decodeFromString throw rather than return null.
        return kotlinJson.decodeFromString(serializer(), jsonData)
      }
    }
  }
}
