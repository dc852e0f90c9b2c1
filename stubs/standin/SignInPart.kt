// Part of the stand-in of the company's server (StandInServer.kt): its sign-in. Basic credentials are checked by the
// server on every call (the basic sign-in tries them on the application's registration); for OAuth, the password client's token endpoint issues and refreshes bearer tokens for the
// store's users.
package standin

import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

const val TOKEN_PATH = "/oauth2/api/v1/token"
const val OAUTH_CLIENT_ID = "standin-mobile"

/**
 * The "auth" entry of the app configuration for the OAuth password client, whose token endpoint is this server's: the
 * client sends the passcode it is configured with (here the first user's password) for a token.
 */
fun oauthConfig(server: StandInServer): JSONObject = JSONObject().put("type", "oauth2").put("requireOtp", false)
    .put("config", JSONObject().put("authorizationEndpoint", server.url + "oauth2/api/v1/authorize")
        .put("tokenEndpoint", server.url + TOKEN_PATH.drop(1))
        .put("oauthClients", JSONArray().put(JSONObject().put("clientID", OAUTH_CLIENT_ID)
            .put("redirectURL", server.url + "oauth2/callback").put("grantType", "password")
            .put("passcode", server.store.users.first().password))))

fun signInPart(server: StandInServer) {
    // The application's registration, which the basic sign-in reads to try the credentials.
    server.paths["GET /odata/applications/v4/${server.store.appId}"] = Handler { call ->
        Reply(200, props("ApplicationId" to call.store.appId, "Name" to call.store.organization).toString())
    }
    server.open += TOKEN_PATH
    server.paths["POST $TOKEN_PATH"] = Handler { call ->
        val form = Query(call.body)
        val store = call.store
        val user = when (form["grant_type"]) {
            // A refresh token stays good (several calls may refresh with it at once).
            "refresh_token" -> store.refreshTokens[form["refresh_token"]]
            "password" -> store.users.firstOrNull { it.password == form["passcode"] }
            else -> null
        } ?: return@Handler Reply(400, """{"error":"invalid_grant","error_description":"Unknown passcode or refresh token."}""")
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        store.tokens[access] = user
        store.refreshTokens[refresh] = user
        Reply(200, props("access_token" to access, "refresh_token" to refresh, "expires_in" to 3600,
            "token_type" to "bearer").toString())
    }
}
