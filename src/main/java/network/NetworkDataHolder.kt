package network

import okhttp3.OkHttpClient

/**
 * The session's connection data, shared by the singleton component: filled by onboarding (app id,
 * service URL, host, HTTP client, user) and read by the data sources, mappers and the theme loader.
 * The service URL is read under several names (uri, url, baseUrl, serviceRoot), the HTTP client
 * under two (httpClient, okHttpClient).
 */
class NetworkDataHolder {
    var serviceUrl: String = ""
    var uri: String
        get() = serviceUrl
        set(value) { serviceUrl = value }
    var url: String
        get() = serviceUrl
        set(value) { serviceUrl = value }
    var baseUrl: String
        get() = serviceUrl
        set(value) { serviceUrl = value }
    var serviceRoot: String
        get() = serviceUrl
        set(value) { serviceUrl = value }

    var httpClient: OkHttpClient = OkHttpClient()
    var okHttpClient: OkHttpClient
        get() = httpClient
        set(value) { httpClient = value }

    var appId: String = ""
    var host: String = ""
    var hostUrl: String
        get() = host
        set(value) { host = value }
    var username: String = ""
    var password: String = ""
    var registerHeader: String = ""
    var userInfo: String = ""
    var tenantId: String = ""
    var accessToken: String = ""
    var realmName: String = ""
    var key: String = ""
    var errorMessage: String = ""

    /** A session is live once onboarding has set a service URL; the demo has none. */
    val isLive: Boolean
        get() = serviceUrl.isNotEmpty()
}
