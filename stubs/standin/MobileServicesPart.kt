// Part of the stand-in of the company's server (StandInServer.kt): the mobile services that the app's foundation and
// flow libraries call, answered from the store: the signed-in user, the settings exchange (the device's and the
// current user's policies, the global client versions and password policy), the current theme, the usage upload and
// its key, and the sessions' logout.
package standin

import org.json.JSONArray
import org.json.JSONObject

private fun passwordPolicy(settings: MobileSettings) = JSONObject().put("passwordPolicyEnabled", settings.passcodePolicyEnabled)
    .put("passwordPolicyMinLength", settings.passcodeMinLength).put("passwordPolicyDigitRequired", false)
    .put("passwordPolicyLowerRequired", false).put("passwordPolicyUpperRequired", false)
    .put("passwordPolicySpecialRequired", false).put("passwordPolicyFingerprintEnabled", false)
    .put("passwordPolicyRetryLimit", 10).put("passwordPolicyLockTimeout", 300)

private fun feature(name: String) = JSONObject().put("domain", "app").put("feature", name).put("action", "use")
    .put("resource", "*").put("target", "*")

/** The policies of the settings exchange, for the device and for the current user alike. */
private fun policies(store: Store) = JSONObject().put("passwordPolicy", passwordPolicy(store.settings))
    .put("featureVectorPolicies", JSONObject().put("unrestricted", true)
        .put("features", JSONArray()).put("exceptions", JSONArray(store.settings.featureExceptions.map(::feature))))
    .put("telemetryUploadKey", store.appId + "-usage")

fun mobileServicesPart(server: StandInServer) {
    val store = server.store
    val storage = "/mobileservices/application/${store.appId}/Storage/v1/runtime/application/${store.appId}/"
    server.prefixes[storage] = Handler { call ->
        val rest = call.path.removePrefix(storage)
        when {
            rest.startsWith("global/mobileservices/settingsExchange/") -> when (rest.substringAfterLast('/')) {
                "clientVersions" -> Reply(200, JSONObject().put("android_min", store.settings.androidMin).toString())
                "passwordPolicy" -> Reply(200, passwordPolicy(store.settings).toString())
                else -> notFound("No setting $rest.")
            }
            rest.startsWith("device/") && rest.endsWith("/mobileservices/settingsExchange") -> Reply(200, policies(store).toString())
            else -> notFound("No setting $rest.")
        }
    }
    server.paths["GET /mobileservices/application/${store.appId}/roleservice/application/${store.appId}/v2/Me"] = Handler { call ->
        val user = call.user!!
        Reply(200, JSONObject().put("id", user.id).put("userName", user.name)
            .put("name", JSONObject().put("givenName", user.fullName.substringBefore(' '))
                .put("familyName", user.fullName.substringAfter(' ')))
            .put("emails", JSONArray().put(JSONObject().put("value", user.email))).toString())
    }
    server.paths["GET /mobileservices/theming/v1/runtime/themes/current"] = Handler { call ->
        call.store.settings.theme?.let { Reply(200, it) } ?: notFound("No theme.")
    }
    server.paths["POST /mobileservices/service-key/telemetry/v1/runtime/clientusage"] = Handler { call ->
        call.store.usageUploads += call.body
        Reply(201)
    }
    server.paths["POST /mobileservices/sessions/v2/logout"] = Handler { call ->
        call.store.logouts += call.user!!.name
        Reply(200)
    }
}
