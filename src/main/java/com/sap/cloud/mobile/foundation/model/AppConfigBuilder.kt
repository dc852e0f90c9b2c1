package com.sap.cloud.mobile.foundation.model

/**
 * Builds an [AppConfig] from its parts: the application id and the server's host, reached over
 * [protocol] (HTTPS unless set) and [port] (the protocol's default unless set).
 */
class AppConfigBuilder {
    var appId: String = ""
    var host: String = ""
    var protocol: String = "https"
    var port: Int = -1
    val auths: MutableList<AuthConfig> = mutableListOf()
    var multiUser: Boolean? = null
    val properties: MutableList<AppConfigProperty> = mutableListOf()

    fun setAppId(appId: String) = apply { this.appId = appId }

    fun setHost(host: String) = apply { this.host = host }

    fun setMultiUser(multiUser: Boolean) = apply { this.multiUser = multiUser }

    fun addAuth(auth: AuthConfig) = apply { auths += auth }

    fun build() = AppConfig(appId, "$protocol://$host" + (if (port > 0) ":$port" else "") + "/", auths = auths.toList(), multiUser = multiUser, properties = properties.toList())
}
