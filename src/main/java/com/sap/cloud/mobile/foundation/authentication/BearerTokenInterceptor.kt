package com.sap.cloud.mobile.foundation.authentication

import com.sap.cloud.mobile.flowv2.securestore.OAuthTokenStore
import com.sap.cloud.mobile.foundation.common.RequestTag
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.networking.HttpException
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http2.StreamResetException

/**
 * An [Interceptor] for OAuth2 bearer token processing of requests and responses.
 *
 * @param authenticator the [AbstractOAuth2Client] which will be used to authenticate whenever needed.
 * @param secureStore the [OAuthTokenStore] holding the tokens per URL.
 * @constructor Constructs an interceptor chain which will append OAuth2 access tokens obtained from the authenticator.
 */
internal class BearerTokenInterceptor(
    internal val authenticator: AbstractOAuth2Client,
    private val secureStore: OAuthTokenStore,
) : Interceptor {

    // Protect against multiple concurrent authentication over saved token.
    private val lock = ReentrantLock()

    // Calls waiting for the lock in performFlow.
    val pendingCalls = ConcurrentLinkedQueue<Call>()

    /**
     * Attaches the stored token, sends the request, and on a bearer challenge or a 400 with
     * authentication status "1000" either replays with the current token or obtains one through
     * performFlow and sends again.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val auth = request.tag(TokenRequestTag::class.java)
        val currentToken: OAuth2Token?
        val path = request.url.toString()

        // A token request (tagged with TokenRequestTag) skips token handling entirely, and its challenges are
        // returned to the caller unchanged.
        if (auth == null) {
            currentToken = try {
                secureStore.loadToken(path)
            } catch (e: Exception) {
                // An unreadable stored token is deleted so later calls do not hit the same
                // failure. This request continues without a token.
                logger.warn("Failed to retrieve token from db: ${e.message}")
                secureStore.deleteToken(path)
                null
            }
            // When EventDispatcher.authenticated is set, any Authorization header is removed instead
            // of added.
            if (!EventDispatcher.authenticated) {
                if (currentToken != null && currentToken.accessToken.isNotEmpty()) {
                    // An Authorization header already on the request takes precedence over the
                    // stored token.
                    if (request.header("Authorization") != null) {
                        logger.info("Authorization header already present")
                    } else {
                        request = addBearerToken(request, currentToken)
                    }
                }
            } else {
                // Send the request without an Authorization header
                request = request.newBuilder().removeHeader("Authorization").build()
            }
        } else {
            currentToken = null
        }

        var response: Response? = null
        try {
            response = chain.proceed(request)
        } catch (e: StreamResetException) {
            logger.error("okhttp runs into unexpected stream reset exception: ", e)
            // Tagged requests rethrow a stream reset. Others continue with a null response and go
            // straight to performFlow.
            if (request.tag(TokenRequestTag::class.java) != null) throw e
        }
        val call = chain.call()

        if (response == null) {
            return chain.proceed(addBearerToken(request, performFlow(currentToken, path, call)))
        }
        // Server responds with 401 when it needs a token, or with 400 and a specific authentication status
        if (isBearerChallenge(response) || (
                response.code == 400 &&
                        response.header("x-smp-authentication-status") == "1000")) {

            if (response.request.tag(TokenRequestTag::class.java) != null) {
                return response
            }
            // Close first result:
            response.body?.close()

            var doReplay = false
            // With status "1000" and a non-empty current token, the request is first replayed once
            // with that token. Only a further bearer challenge leads to performFlow.
            val status = if (response.code == 400) response.header("x-smp-authentication-status") else null
            if (status != null && status == "1000" && currentToken != null && currentToken.accessToken.isNotEmpty()) {
                // Replay request with the current token
                request = addBearerToken(request, currentToken)
                response = chain.proceed(request)
                doReplay = true
            }

            // Get a new token if the server still challenges or there is no usable token
            if (isBearerChallenge(response) || currentToken == null || currentToken.accessToken.isEmpty()) {
                if (doReplay) response.body?.close()
                return chain.proceed(addBearerToken(request, performFlow(currentToken, path, call)))
            }
        }
        return response
    }

    /**
     * Get or renew the OAuth2 token for the context, either via a network refresh or UI authenticate.
     */
    private fun performFlow(token: OAuth2Token?, path: String, call: Call): OAuth2Token {
        // Track the call while it waits for the lock.
        pendingCalls.add(call)
        // The call is listed in pendingCalls only while it waits for the lock.
        lock.lock()
        pendingCalls.remove(call)

        try {
            // Token may have been updated by another call before we came off lock
            val savedToken = try {
                secureStore.loadToken(path)
            } catch (e: Exception) {
                logger.warn("Failed to retrieve token from db in performFlow: ${e.message}")
                secureStore.deleteToken(path)
                null
            }
            // Another call may have stored a different token while this one waited. Reusing it
            // avoids a second refresh or login.
            if (savedToken != null && savedToken != token) {
                return savedToken
            }

            var refreshCause: HttpException? = null
            if (savedToken != null) {
                // Refresh needs both a refresh token and the "code" response type. Otherwise the
                // token is discarded and full authentication follows.
                if (savedToken.refreshToken != null && authenticator.responseType.equals(
                        "code",
                        ignoreCase = true
                    )
                ) {
                    logger.info("Refreshing the access token")
                    try {
                        val refreshedToken = authenticator.refreshToken(savedToken)
                        secureStore.storeToken(refreshedToken, path)
                        return refreshedToken
                    } catch (e: IOException) {
                        if (e.cause !is HttpException) {
                            throw e
                        }
                        refreshCause = e.cause as HttpException
                        val code = (e.cause as HttpException).response.code
                        // Only 400 or 401 from a refresh counts as a rejected refresh token. Other
                        // HTTP errors and non-HTTP I/O errors propagate and leave the stored token
                        // in place.
                        if (code != 400 && code != 401) {
                            throw e
                        }
                        // A rejected refresh token can't be recovered, so authenticate again.
                        logger.error("Refreshing OAuth2 token failed trying to authenticate again.", e)
                        secureStore.deleteToken(path)
                    }
                } else {
                    logger.info("Refresh for token not supported. Removing token.")
                    secureStore.deleteToken(path)
                    refreshCause = null
                }
            }
            var authToken: OAuth2Token? = null
            // Silent requests never start interactive authentication. They fail with an
            // IOException whose cause is the refresh failure, if there was one.
            if (call.request().tag(RequestTag::class.java) == null) {
                authToken = authenticator.authenticate()
            } else {
                logger.info("Request was marked as silent, don't retrieve new token automatically.")
            }
            if (authToken == null) {
                logger.info("Failed to get OAuth2 token.")
                throw IOException("Failed to get OAuth2 token.", refreshCause)
            }
            logger.info("OAuth2 authentication finished.  Replaying request.")
            secureStore.storeToken(authToken, path)
            return authToken
        } finally {
            lock.unlock()
        }
    }

    companion object {
        private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(BearerTokenInterceptor::class.java)

        /**
         * Returns whether the response is a Bearer token challenge.
         */
        private fun isBearerChallenge(response: Response): Boolean {
            if (response.code == 401) {
                val header = response.header("www-authenticate")

                // The authorization challenge is case-insensitive
                if (header != null && header.lowercase(Locale.getDefault()).contains("bearer")) {
                    return true
                }
            }
            return false
        }

        /**
         * Return a request with the [token] as the Authorization bearer token.
         */
        private fun addBearerToken(x1: Request, token: OAuth2Token): Request {
            logger.info("Returning request with bearer token")
            val builder = x1.newBuilder()
            builder.header("Authorization", "Bearer ${token.accessToken}")
            return builder.build()
        }
    }
}
