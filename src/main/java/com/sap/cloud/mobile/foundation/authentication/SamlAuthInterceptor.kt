package com.sap.cloud.mobile.foundation.authentication

import com.sap.cloud.mobile.foundation.common.RequestTag
import com.sap.cloud.mobile.foundation.networking.HttpException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock
import org.slf4j.LoggerFactory

/**
 * Interceptor used to receive SAML authentication challenge from the server. Thread-safe.
 *
 * @param sessionHandler To handle SAML session.
 */
class SamlAuthInterceptor(private val sessionHandler: SamlSessionHandler) : Interceptor {
    companion object {
        private val LOGGER = LoggerFactory.getLogger(SamlAuthInterceptor::class.java)
    }

    /**
     * True if this client has a valid user session. False if authentication is required before
     * pending HTTP calls can be retried.
     */
    @Volatile private var authenticated = false

    /** The active call used for authentication challenge. */
    @Volatile private var activeExchange: RealCall? = null

    private val lock = ReentrantLock()

    /** The queue of pending HTTP calls waiting for authentication completion. */
    private val waitingCalls = ConcurrentLinkedQueue<RealCall>()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A server challenge is recognised by the header value "login-request" on the response.
        val response = chain.proceed(request)
        var targetresponse: Response = response
        if (response.header("com.sap.cloud.security.login") == "login-request") {
            // The challenged response's body is closed before the request is sent again, so its
            // connection is released.
            response.body?.close()
            LOGGER.info("SAML challenge detected.")
            // Blocks until this thread or another finishes authenticating.
            checkSamlSession(chain.call() as RealCall)
            // The request is retried exactly once after the session check.
            targetresponse = chain.proceed(request)
        }

        // A second challenge becomes a 401 wrapped in HttpException, so callers get an IOException
        // instead of the login page.
        if (targetresponse.header("com.sap.cloud.security.login") == "login-request") {
            LOGGER.info("Failed to pass SAML challenge.")
            targetresponse = targetresponse.newBuilder().run {
                code(401) // Treat the response as authentication failure.
                build()
            }
            throw IOException("Failed to pass SAML challenge.", HttpException(targetresponse))
        }

        return targetresponse
    }

    /**
     * Call this method when a SAML authentication challenge is received from the backend.
     *
     * @param e The call used to receive SAML authentication challenge from the server.
     */
    private fun checkSamlSession(e: RealCall) {
        // Only the first challenged thread runs authentication. The others queue and then block on
        // lock().
        if (lock.tryLock()) {
            // Only one of the threads can be successfully registered as the currently active one.
            activeExchange = e
            waitingCalls.remove(activeExchange)
            // Reset so that waiting threads do not trust an earlier success.
            authenticated = false
            try {
                // Requests tagged with RequestTag skip the SAML authentication.
                if (e.request().tag(RequestTag::class.java) == null) {
                    sessionHandler.authenticate()
                    authenticated = true
                }
            } finally {
                // Cleared and unlocked in finally, so waiters are released even if authenticate()
                // throws.
                activeExchange = null
                lock.unlock()
            }
        } else {
            // The current thread is waiting for a previous authentication process finished. Put
            // calls into a queue.
            waitingCalls.add(e)
            lock.lock()
            try {
                // The lock is held here. Because it is reentrant, tryLock in the nested call
                // succeeds and this thread becomes the active one.
                if (!authenticated && !e.isCanceled()) {
                    // Restart the process for the request identified by the latest call, which is not cancelled.
                    checkSamlSession(e)
                } else {
                    waitingCalls.remove(e)
                }
            } finally {
                lock.unlock()
            }
        }
    }
}
