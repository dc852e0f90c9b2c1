package saml

import com.sap.cloud.mobile.foundation.authentication.StringPair

/**
 * Builds the SAML web sign-in configuration: the page that starts the sign-in ([authUrl]) and the page
 * whose load ends it ([finishUrl]). Both are required.
 */
class SamlConfigBuilder {
    var authUrl: String? = null
    var finishUrl: String? = null

    fun build(): StringPair {
        val start = checkNotNull(authUrl) { "Required parameter authUrl not set before build() was invoked." }
        val finish = checkNotNull(finishUrl) { "Required parameter finishUrl not set before build() was invoked." }
        return StringPair(start, finish)
    }
}
