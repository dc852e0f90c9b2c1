/*
 * Sends requests through an OkHttp client that has CorrelationIdInterceptor added to a local JDK
 * HttpServer, which records each request's X-SAP-CorrelationID header in the order the requests
 * arrive. The test checks that a call without the header gets one and that two such calls get
 * different values. It also checks that a header the caller sets reaches the server unchanged.
 */
package com.sap.cloud.mobile.foundation.networking

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test

class CorrelationIdInterceptorTest {
    private lateinit var server: HttpServer
    private val seen = mutableListOf<String?>()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and send reads it back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen += exchange.requestHeaders.getFirst("X-SAP-CorrelationID")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun send(request: Request.Builder) {
        val client = OkHttpClient.Builder().addInterceptor(CorrelationIdInterceptor()).build()
        val url = "http://127.0.0.1:${server.address.port}/odata"
        client.newCall(request.url(url).build()).execute().close()
    }

    @Test
    fun eachCallCarriesACorrelationIdAndAGivenOneIsKept() {
        send(Request.Builder())
        send(Request.Builder())
        send(Request.Builder().header("X-SAP-CorrelationID", "given-id"))
        assertNotNull(seen[0])
        assert(seen[0] != seen[1]) { "each call gets its own id" }
        assertEquals("given-id", seen[2])
    }
}
