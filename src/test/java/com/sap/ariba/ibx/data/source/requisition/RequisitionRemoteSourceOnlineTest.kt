/*
 * Points the app's own dependency graph at an in-process HTTP server and checks which requests the
 * remote requisition source sends and how it handles failures. The server records each request as
 * method, raw path and body. It answers from a fixed table: a token for HEAD on the root, 204 for
 * deleting PR7, a state body for PR7, and a 404 error body for any other request. The service on
 * the component's holder is replaced with one built for the server's URL, and the source is then
 * taken from the same component.
 */
package com.sap.ariba.ibx.data.source.requisition

import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.SAPAribaApplication
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import odata.ODataManagerProvider
import odata.createService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/**
 * The remote requisition source as the singleton component builds it, on the procurement service
 * pointed at a local server: a delete and a withdrawal of a requisition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class RequisitionRemoteSourceOnlineTest {
    /**
     * Appended from the server's handler threads under a lock on the list itself, and read by the
     * test thread.
     */
    private val requests = ArrayList<String>()

    /**
     * Port 0 lets the system pick a free port, read back from server.address; a backlog of 0 uses
     * the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/svc/") { exchange ->
            val sent = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // trim drops the trailing space when the body is empty, so a bodiless DELETE is
            // recorded exactly as the assertion spells it.
            synchronized(requests) { requests.add("${exchange.requestMethod} ${exchange.requestURI.rawPath} $sent".trim()) }
            val (status, body) = when (exchange.requestMethod + " " + exchange.requestURI.rawPath) {
                "HEAD /svc/" -> {
                    exchange.responseHeaders.add("X-CSRF-Token", "t1")
                    200 to ""
                }
                "DELETE /svc/RequisitionSet('PR7')" -> 204 to ""
                "GET /svc/RequisitionState(uniqueName='PR7')" -> 200 to """{"UniqueName":"PR7","Operation":"withdraw"}"""
                else -> 404 to """{"error":{"code":"NotFound","message":"No such requisition."}}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.responseHeaders.add("OData-Version", "4.0")
            // A length of -1 tells HttpServer there is no body, which the 204 and empty replies
            // need; 0 would mean a chunked body.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { if (bytes.isNotEmpty()) it.write(bytes) }
        }
        // Started in the initializer, so the server is listening before the source is built and
        // any test runs.
        start()
    }

    private val source = (ApplicationProvider.getApplicationContext<SAPAribaApplication>().generatedComponent() as AppComponent).let {
        (it.odataManagerHolderProvider.get() as ODataManagerProvider).apply {
            serviceState.value = createService(OkHttpClient(), "http://localhost:${server.address.port}/svc/")
        }
        it.requisitionRemoteSourceProvider.get() as RequisitionRemoteSource
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun aDeleteSendsTheRequisitionsKeyAndAnUnknownOneFails() = runBlocking {
        assertTrue(source.deleteRequisition("PR7").isSuccess)
        // The full request list is the failure message, so a mismatch shows what was actually
        // sent.
        assertTrue(requests.toString(), requests.contains("DELETE /svc/RequisitionSet('PR7')"))

        // PR404 falls to the 404 branch, and the source must return a failure rather than throw.
        assertTrue(source.deleteRequisition("PR404").isFailure)
    }

    @Test
    fun aWithdrawalCallsTheRequisitionsStateByItsUniqueNameAndAnUnknownOneFails() = runBlocking {
        assertTrue(source.withdrawRequisition("PR7").isSuccess)
        // The GET must be the final request the withdrawal made, not just any recorded request.
        assertEquals("GET /svc/RequisitionState(uniqueName='PR7')", requests.last())

        assertTrue(source.withdrawRequisition("PR404").isFailure)
    }
}
