/*
 * Answers an OkHttp server or proxy challenge with a Basic credential header built from the user
 * name and password that HttpClientHelper reads from the user store. It answers only the first
 * challenge of a request chain.
 */
package com.sap.cloud.mobile.flowv2.core

import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okio.ByteString.Companion.toByteString
import org.slf4j.LoggerFactory

/**
 * Authenticator implementation with basic credential retrieval from data store
 */
class BasicAuthenticator : Authenticator {

    /**
     * Returning null makes OkHttp give up and hand the challenge response to the caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Give up when the request has already been retried.
        var responseCount = 0
        // Counts this response plus its prior responses. A first challenge has none, so the count
        // is 1 and a retry is built. If the retried request is challenged again, the count is 2
        // and the method stops, so wrong credentials are not sent repeatedly.
        var priorResponse: Response? = response
        do {
            responseCount++
            priorResponse = priorResponse!!.priorResponse
        } while (priorResponse != null)

        if (responseCount > 1) {
            LOG.warn("Do not retry BasicAuthenticator, terminate.")
            return null
        }

        // This is null when either stored value is missing, and the method then returns null.
        val creds = HttpClientHelper.getBasicCredentials()
        creds?.run {
            val user = first
            val pwd = second
            // A 407 proxy challenge is answered in Proxy-Authorization; any other code is answered
            // in Authorization.
            val headerName =
                if (response.code == HttpURLConnection.HTTP_PROXY_AUTH) "Proxy-Authorization" else "Authorization"

            with (response.request.newBuilder()) {
                removeHeader(headerName)
                // The credential is "user:password" as ISO-8859-1 bytes in Base64. For example,
                // "user:pass" becomes "Basic dXNlcjpwYXNz".
                header(
                    headerName,
                    "Basic " + "${user}:${pwd}".toByteArray(StandardCharsets.ISO_8859_1).toByteString().base64()
                )
                return build()
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        private val LOG = LoggerFactory.getLogger(BasicAuthenticator::class.java)
    }
}
