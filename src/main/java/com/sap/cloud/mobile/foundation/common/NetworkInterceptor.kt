package com.sap.cloud.mobile.foundation.common

import androidx.compose.foundation.lazy.grid.u_2

import com.google.android.gms.internal.mlkit_vision_document_scanner.b4_2
import com.sap.cloud.mobile.foundation.networking.PassportUtils
import httpexchange.HttpExchange
import org.slf4j.Logger

import java.io.IOException
import java.net.ProtocolException
import java.net.UnknownHostException
import kotlin.math.pow

import okhttp3.A_2
import okhttp3.B_2
import okhttp3.internal.connection.c_2
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.r_2
import okhttp3.x

import okio.C_2
import okio.y_2

/**
 * This class provides internal implementation for the Interceptors.
 * @property mode implementation type of the Interceptors
 */
class InternetInterceptor(val mode: Int) : r_2 {
    /**
     * The mode picks one behaviour: 0 adds the API key, 1 copies request headers, 2 writes the
     * request and reads the response, 3 retries, and any other value adds the passport header.
     */
    override fun a(chain: u_2): B_2 {
        return when (mode) {
            // add the API key header if it is not set yet
            0 -> {
                val apiKey = SettingsProvider.getInstance().apiKey
                val request = chain.i as x
                val response: B_2
                // A caller-set X-API-KEY is never overwritten. Without an apiKey the request
                // passes through unchanged.
                if (apiKey != null && request.c.b("X-API-KEY") == null) {
                    val builder = request.b()
                    builder.p("X-API-KEY", apiKey)
                    response = chain.f(builder.x())
                } else {
                    response = chain.f(request)
                }
                response
            }
            // request --> pass
            1 -> {
                val request = chain.i as x
                val response = chain.f(request)

                //set the header property in HttpClientProvider so it can be delegated in the Http stack
                val headers = request.c
                val size = headers.size()
                // The copy runs after the response is back. A repeated header name keeps its last
                // value, and entries from earlier requests stay in the map.
                for (i in 0 until size) {
                    val name = headers.k(i)
                    val value = headers.o(i)
                    HttpClientProvider.requestHeaders[name] = value
                }
                response
            }
            // pass --> response
            2 -> {
                // This throws a NullPointerException when the chain carries no exchange.
                val exchange = (chain.h as HttpExchange?)!!
                val call = exchange.call
                val codec = exchange.codec
                val connection = exchange.connection
                val request = chain.i as x
                val requestBody = request.d
                val sentRequestMillis = System.currentTimeMillis()
                var invokeStartEvent = true
                var responseBuilder: A_2? = null
                var sendRequestException: IOException? = null
                try {
                    try {
                        codec.writeRequestHeaders(request)
                    } catch (e: IOException) {
                        exchange.trackFailure(e)
                        throw e
                    }
                    if (b4_2.a(request.b) && requestBody != null) {
                        // With Expect: 100-continue the headers are flushed first. A non-null
                        // interim result means the body is never written.
                        if ("100-continue".equals(request.c.b("Expect"), ignoreCase = true)) {
                            try {
                                codec.flushRequest()
                            } catch (e: IOException) {
                                exchange.trackFailure(e)
                                throw e
                            }
                            responseBuilder = exchange.readResponseHeaders(true)
                            invokeStartEvent = false
                        }
                        // Write the request body if the "Expect: 100-continue" expectation was met.
                        if (responseBuilder == null) {
                            val contentLength = request.d!!.d()
                            val requestBodyOut: C_2 = codec.createRequestBody(request, contentLength)
                            val bufferedRequestBody: y_2 = okio.b_2.b(c_2(exchange, requestBodyOut, contentLength))
                            requestBody.r(bufferedRequestBody)
                            bufferedRequestBody.close()
                        } else {
                            // If the request body isn't sent, mark this connection as no longer reusable.
                            call.i(exchange, true, false, null)
                            if (connection.g == null) {
                                codec.carrier().k()
                            }
                        }
                    } else {
                        call.i(exchange, true, false, null)
                    }
                    try {
                        codec.finishRequest()
                    } catch (e: IOException) {
                        exchange.trackFailure(e)
                        throw e
                    }
                } catch (e: IOException) {
                    // Shutdowns and failures the exchange did not track are rethrown at once. Any
                    // other failure is kept so a response the server already sent can still be
                    // read.
                    if (e is ConnectionShutdownException) {
                        throw e
                    }
                    if (!exchange.hasFailure) {
                        throw e
                    }
                    sendRequestException = e
                }

                // Read the response.
                try {
                    if (responseBuilder == null) {
                        responseBuilder = exchange.readResponseHeaders(false)!!
                        if (invokeStartEvent) {
                            invokeStartEvent = false
                        }
                    }
                    responseBuilder.a = request
                    responseBuilder.e = connection.e
                    responseBuilder.k = sentRequestMillis
                    responseBuilder.l = System.currentTimeMillis()
                    var response = responseBuilder.a()
                    var code = response.d
                    // 100 and 102–199 are interim codes, so the next headers are read once more
                    // and replace them. 101 is left alone.
                    if (code == 100 || (code >= 102) && code < 200) {
                        val continueBuilder = exchange.readResponseHeaders(false)!!
                        continueBuilder.a = request
                        continueBuilder.e = connection.e
                        continueBuilder.k = sentRequestMillis
                        continueBuilder.l = System.currentTimeMillis()
                        response = continueBuilder.a()
                        code = response.d
                    }
                    val responseBuilderWithBody = response.c()
                    responseBuilderWithBody.g = exchange.openResponseBody(response)
                    response = responseBuilderWithBody.a()
                    if ("close".equals(response.a.c.b("Connection"), ignoreCase = true) ||
                        "close".equals(B_2.a("Connection", response), ignoreCase = true)
                    ) {
                        codec.carrier().k()
                    }
                    // A 204 or 205 response with a missing body or a length of 0 or less (-1 when
                    // unknown) is returned. A positive length raises ProtocolException.
                    if (code != 204 && code != 205) {
                        return response
                    }
                    val body = response.g
                    val contentLength = if (body != null) body.contentLength() else -1L
                    if (contentLength <= 0L) {
                        return response
                    }
                    throw ProtocolException(
                        "HTTP " + code + " had non-zero Content-Length: " + body?.contentLength()
                    )
                } catch (e: IOException) {
                    // A send failure takes precedence, with the read failure attached as
                    // suppressed.
                    if (sendRequestException != null) {
                        sendRequestException.addSuppressed(e)
                        throw sendRequestException
                    }
                    throw e
                }
            }
            // response -> end
            3 -> proceedWithRetry(chain, 1)
            // add the passport header
            else -> {
                // The default passport is replaced on every request, with bcApp set before the
                // header is built.
                PassportUtils.defaultPassport = PassportUtils.defaultPassport.copy(bcApp = "com.example.app")
                val builder = (chain.i as x).b()
                builder.Y("sap-passport", PassportUtils.buildPassportHeader())
                chain.f(builder.x())
            }
        }
    }

    /**
     * Closing the body first releases the earlier response. The sleep blocks the calling thread.
     */
    fun retryAfterDelay(chain: u_2, response: B_2?, retryCount: Int, delay: Long): B_2 {
        response?.g?.close()
        Thread.sleep(delay)
        return proceedWithRetry(chain, retryCount + 1)
    }

    fun proceedWithRetry(chain: u_2, retryCount: Int): B_2 {
        var response: B_2? = null
        try {
            val request = chain.i
            response = chain.f(request as x)
            // Only unsuccessful 429, 500, 503 and 504 responses are retried. Every other response
            // is returned unchanged.
            if (!response.b()) {
                when (response.d) {
                    429 -> return handleTooManyRequests(chain, response, retryCount)
                    500, 503, 504 -> return handleServerError(chain, response, retryCount)
                }
            }
            return response
        } catch (e: UnknownHostException) {
            Logger.Default.errorWithCause(e, "Unknown host exception, app is offline!")
            // Every retry path shares retryCount, so these limits count attempts made for any
            // reason.
            if (retryCount >= 3){
                throw e
            }
            return retryAfterDelay(chain, response, retryCount, 1000L)
        } catch (e: Exception) {
            Logger.Default.errorWithCause(e, "There was an exception, try it again!")
            if (retryCount >= 2){
                throw e
            }
            return retryAfterDelay(chain, response, retryCount, 1000L)
        }
    }

    fun handleTooManyRequests(chain: u_2, response: B_2, retryCount: Int): B_2 {
        val code = response.d
        // Mode 3 starts at 1, giving delays of 400, 800, 1600 and 3200 ms. At 5 the 429 response
        // is returned with its body open.
        return if (retryCount < 5) {
            Logger.Default.warn("There was an error response code: $code, try again!")
            // exponential backoff: 200 ms * 2^retryCount
            retryAfterDelay(chain, response, retryCount, 2.0.pow(retryCount.toDouble()).toLong() * 200L)
        } else {
            Logger.Default.error("There was an error response code: $code, maximum retry is over!")
            response
        }
    }

    fun handleServerError(chain: u_2, response: B_2, retryCount: Int): B_2 {
        val code = response.d
        return if (retryCount < 5) {
            Logger.Default.warn("There was an error response code: $code, try again!")
            // A fixed 200 ms wait applies, and from retryCount 5 on the error response goes back
            // to the caller.
            retryAfterDelay(chain, response, retryCount, 200L)
        } else {
            Logger.Default.error("There was an error response code: $code, maximum retry is over!")
            response
        }
    }
}
