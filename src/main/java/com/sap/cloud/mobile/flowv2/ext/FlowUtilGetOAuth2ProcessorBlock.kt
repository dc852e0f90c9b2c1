/*
 * Builds an OAuth2 password processor from the app config. It does so only when no user has been
 * onboarded yet, the auth config is OAuth, and the flow action handler's first OAuth option is a
 * client-password option. Every other case returns null.
 */
package com.sap.cloud.mobile.flowv2.ext

import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.authentication.OAuth2PasswordProcessor
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.OAuth
import com.sap.cloud.mobile.foundation.model.OAuthClientPassword
import com.sap.cloud.mobile.foundation.user.getOnBoardedUsers
import okhttp3.OkHttpClient

internal suspend fun getOAuth2ProcessorBlock(appConfig: AppConfig): OAuth2PasswordProcessor? {
    // Only user-password authentication is supported, and an authenticator is only produced
    // while no user has been onboarded yet.
    if (FlowContextRegistry.deviceUserManager.getOnBoardedUsers().isEmpty()) {
        val authConfig = appConfig.auth
        if (authConfig is OAuth) {
            val oAuthConfig = authConfig.config
            // The flow action handler from the registry's current config picks which option is
            // used. Any option type other than OAuthClientPassword falls through to null.
            val authOption = FlowContextRegistry.config.flowActionHandler.firstOAuthOption(oAuthConfig)
            if (authOption is OAuthClientPassword) {
                // Each call creates a new OkHttpClient for the processor instead of reusing a
                // shared client.
                return OAuth2PasswordProcessor(oAuthConfig, authOption, OkHttpClient())
            }
        }
    }
    return null
}
