package com.sap.ariba.ibx.api.ariba.data.service

import com.google.android.gms.internal.mlkit_vision_document_scanner.T3_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.t_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requisition
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionLineItem
import com.sap.ariba.ibx.api.ariba.data.service.requisition.UpdateRequestToAriba
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.NetworkDataHolder
import odata.ODataManagerProvider
import odata.createService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.math.BigDecimal
import java.net.InetSocketAddress

/**
 * RemoteServiceImpl on the service the holder builds (the online provider with the procurement
 * service's metadata), against a local service that answers one requisition and takes updates.
 */
class RemoteServiceOnlineTest {
    private val requests = ArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/svc/") { exchange ->
            val sent = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            synchronized(requests) {
                requests.add(exchange.requestMethod + " " + exchange.requestURI.path + " " + exchange.requestURI.query)
                if (sent.isNotEmpty()) requests.add(sent)
            }
            val (status, body) = when (exchange.requestMethod + " " + exchange.requestURI.rawPath) {
                "GET /svc/RequisitionSet('PR7')" ->
                    200 to """{"UniqueName":"PR7","Name":"Laptops","Version":3,"StatusString":"Composing"}"""
                // The ping that fetches the security token before the first write.
                "HEAD /svc/" -> {
                    exchange.responseHeaders.add("X-CSRF-Token", "t1")
                    200 to ""
                }
                "PATCH /svc/RequisitionStateSet('PR7')" -> 204 to ""
                "PATCH /svc/RequisitionSet('PR7')" -> 204 to ""
                "POST /svc/RequisitionSet" -> {
                    exchange.responseHeaders.add("Location", "http://localhost:${address.port}/svc/RequisitionSet('PR9')")
                    201 to """{"UniqueName":"PR9","Name":"","Version":1}"""
                }
                else -> 404 to """{"error":{"code":"NotFound","message":"No requisition PR404."}}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.responseHeaders.add("OData-Version", "4.0")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { if (bytes.isNotEmpty()) it.write(bytes) }
        }
        start()
    }

    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val holder = ODataManagerProvider().apply {
        serviceState = MutableStateFlow(createService(OkHttpClient(), "http://localhost:${server.address.port}/svc/"))
    }
    private val service = RemoteServiceImpl(scope, holder, NetworkDataHolder(), Json)

    @After
    fun stop() {
        scope.cancel()
        server.stop(0)
    }

    @Test
    fun aRequisitionIsReadFromTheServiceAndAMissingOneFails() {
        val requisition = service.getRequisitionWithDetails("PR7")

        assertEquals("Laptops", T3_2.c(requisition.getValue(Requisition.nameField)))
        assertEquals(BigDecimal(3), t_2.c(requisition.getValue(Requisition.versionField)))
        val request = requests.single()
        assertTrue(request, request.startsWith("GET /svc/RequisitionSet('PR7') "))
        assertTrue(request, request.contains("\$expand=TaxAmount,TotalCost,LineItemSet,"))

        try {
            service.getRequisitionByName("PR404")
            fail("a 404 must fail the read")
        } catch (e: DataServiceException) {
            assertEquals(404, e.statusCode)
        }
    }

    @Test
    fun anApprovalIsSentAsAnUpdateOfTheRequisitionsState() {
        service.approveRequisition("PR7", "Within budget")

        assertEquals("HEAD /svc/ null", requests[0])
        assertEquals("PATCH /svc/RequisitionStateSet('PR7') null", requests[1])
        val body = requests[2]
        // The state goes with its comment, which is always sent as visible.
        assertTrue(body, body.contains("\"Operation\":\"approve\""))
        assertTrue(body, body.contains("\"Value\":\"Within budget\"") && body.contains("\"IsExternal\":true"))
    }

    @Test
    fun aHeaderUpdateSendsTheChangedFieldInsideTheHeader() {
        service.updateRequisition(
            UpdateRequestToAriba("PR7", 4, 1767225600000, null, "Dock 2", "Laptops", null, emptyList(), setOf("NeedBy"))
        )

        assertEquals("PATCH /svc/RequisitionSet('PR7') null", requests[1])
        val body = Json.parseToJsonElement(requests[2]).jsonObject
        assertEquals("4", body.getValue("Version").jsonPrimitive.content)
        // A deep update: the header goes with the one field that changed, not the others.
        val header = body.getValue("HeaderFields").jsonObject
        assertEquals("1767225600000", header.getValue("NeedBy").jsonObject.getValue("Value").jsonPrimitive.content)
        assertEquals(setOf("NeedBy"), header.keys)
    }

    @Test
    fun aNewRequisitionIsCreatedWithItsLineItemAndItsNewNameReadBack() {
        val line = RequisitionLineItem(true)
        line.setPropertyValue(RequisitionLineItem.baseIdField, T3_2.b("L1"))

        assertEquals("PR9", service.createRequisition(line))

        assertEquals("POST /svc/RequisitionSet null", requests[1])
        val body = Json.parseToJsonElement(requests[2]).jsonObject
        assertEquals("L1", body.getValue("LineItemSet").jsonArray.single().jsonObject.getValue("BaseId").jsonPrimitive.content)
    }
}
