package serialization

import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import kotlinx.serialization.json.Json

/**
 * One of the app's custom settings in the mobile services: where it is read ([target], [settingsKey]) and what
 * its JSON decodes to with [json] (JsonPropertyProvider): kind 0 the passcode policy, 1 the supported client
 * versions, any other the app configuration.
 */
class JsonParser(val json: Json, val kind: Int) {
    val target: SettingsTarget get() = SettingsTarget.APPLICATION

    /** The key path under the settings URL; the checkers' logs name the same keys. */
    val settingsKey: String
        get() = when (kind) {
            0 -> "mobileservices/settingsExchange/passwordPolicy"
            1 -> "mobileservices/settingsExchange/clientVersions"
            else -> "mobileservices/settingsExchange/configuration"
        }
}
