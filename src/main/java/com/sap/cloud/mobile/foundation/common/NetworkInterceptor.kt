/*
 * Implements one OkHttp interceptor whose behaviour mode selects: adding an API key header,
 * copying request headers into HttpClientProvider.requestHeaders, delegating to OkHttp's
 * server-call interceptor, retrying, or adding a passport header. In retry mode, proceedWithRetry
 * sends failures to handleTooManyRequests or handleServerError, whose retryAfterDelay re-enters
 * proceedWithRetry with a higher count, so retries recurse on one blocked thread.
 */
package com.sap.cloud.mobile.foundation.common

import com.sap.cloud.mobile.foundation.networking.PassportUtils
import org.slf4j.LoggerFactory

import java.net.UnknownHostException
import kotlin.math.pow

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.CallServerInterceptor

/**
 * This class provides internal implementation for the Interceptors.
 * @property mode implementation type of the Interceptors
 */
class NetworkInterceptor(val mode: Int) : Interceptor {
    private val logger = LoggerFactory.getLogger(NetworkInterceptor::class.java)

    override fun intercept(chain: Interceptor.Chain): Response {
        // Any mode outside 0 to 3, negatives included, falls to the passport branch.
        return when (mode) {
            // add the API key header if it is not set yet
            0 -> {
                val apiKey = SettingsProvider.get().apiKey
                val request = chain.request()
                val response: Response
                // A header the caller already set wins; with no configured key the request passes
                // unchanged.
                if (apiKey != null && request.header("X-API-KEY") == null) {
                    val builder = request.newBuilder()
                    builder.header("X-API-KEY", apiKey)
                    response = chain.proceed(builder.build())
                } else {
                    response = chain.proceed(request)
                }
                response
            }
            // request --> pass
            1 -> {
                val request = chain.request()
                // Headers are copied only after the call returns; a repeated header name keeps
                // just its last value in the map.
                val response = chain.proceed(request)

                //set the header property in HttpClientProvider so it can be delegated in the Http stack
                val headers = request.headers
                val size = headers.size
                for (i in 0 until size) {
                    val name = headers.name(i)
                    val value = headers.value(i)
                    HttpClientProvider.requestHeaders[name] = value
                }
                response
            }
            // pass --> response: OkHttp's own last interceptor writes the request and reads the
            // response. It throws a NullPointerException when the chain carries no exchange.
            2 -> CallServerInterceptor(false).intercept(chain)
            // response -> end
            3 -> proceedWithRetry(chain, 1)
            // add the passport header
            else -> {
                // Overwrites the shared default passport for all later callers before the header
                // is built from it.
                PassportUtils.defaultPassport = PassportUtils.defaultPassport.copy(bcApp = "com.example.app")
                val builder = chain.request().newBuilder()
                builder.header("sap-passport", PassportUtils.buildPassportHeader())
                chain.proceed(builder.build())
            }
        }
    }

    fun retryAfterDelay(chain: Interceptor.Chain, response: Response?, retryCount: Int, delay: Long): Response {
        // Closing the old body frees its connection before retrying; on the exception paths
        // response is always null. The sleep blocks the calling thread.
        response?.body?.close()
        Thread.sleep(delay)
        return proceedWithRetry(chain, retryCount + 1)
    }

    /**
     * Mode 3 starts retryCount at 1, and all failure kinds share it: an unknown host is rethrown
     * once the count reaches 3 (three attempts), any other exception at 2, so mixed failures stop
     * sooner.
     */
    fun proceedWithRetry(chain: Interceptor.Chain, retryCount: Int): Response {
        var response: Response? = null
        try {
            val request = chain.request()
            response = chain.proceed(request)
        } catch (e: UnknownHostException) {
            logger.error("Unknown host exception, app is offline!", e)
            if (retryCount >= 3){
                throw e
            }
            return retryAfterDelay(chain, response, retryCount, 1000L)
        } catch (e: Exception) {
            logger.error("There was an exception, try it again!", e)
            if (retryCount >= 2){
                throw e
            }
            return retryAfterDelay(chain, response, retryCount, 1000L)
        }
        // The assertion holds because both catch blocks return or throw; only 429, 500, 503 and
        // 504 are retried, other failures return as they are.
        if (!response!!.isSuccessful) {
            when (response.code) {
                429 -> return handleTooManyRequests(chain, response, retryCount)
                500, 503, 504 -> return handleServerError(chain, response, retryCount)
            }
        }
        return response
    }

    fun handleTooManyRequests(chain: Interceptor.Chain, response: Response, retryCount: Int): Response {
        val code = response.code
        return if (retryCount < 5) {
            logger.warn("There was an error response code: $code, try again!")
            // exponential backoff: 200 ms * 2^retryCount
            retryAfterDelay(chain, response, retryCount, 2.0.pow(retryCount.toDouble()).toLong() * 200L)
        } else {
            logger.error("There was an error response code: $code, maximum retry is over!")
            response
        }
    }

    fun handleServerError(chain: Interceptor.Chain, response: Response, retryCount: Int): Response {
        val code = response.code
        return if (retryCount < 5) {
            logger.warn("There was an error response code: $code, try again!")
            // A fixed 200 ms wait, so from count 1 there are four retries before the last error
            // response is returned.
            retryAfterDelay(chain, response, retryCount, 200L)
        } else {
            logger.error("There was an error response code: $code, maximum retry is over!")
            response
        }
    }
}
