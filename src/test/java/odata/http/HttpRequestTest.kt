/*
 * Drives HttpRequest through OkHttpBridge against a local JDK HttpServer on a free port, then
 * reads the JSON answer into entities using a one-set model. get opens the request, sets the
 * Accept header and sends it, so every test starts from a request that already holds its response.
 * The server logs method, URI and Accept header so that what was sent can be checked. The second
 * test shows that a 404 body stays readable, and that a request must be closed before it is opened
 * and sent again.
 */
package odata.http

import app.http.HttpRequest
import app.http.OkHttpBridge
import com.google.android.gms.internal.mlkit_vision_document_scanner.CheckedConversions
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.CollectionTypes
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonTexts
import com.sap.cloud.mobile.kotlin.odata.http.HttpException
import com.sun.net.httpserver.HttpServer
import odata.model.ServiceModelBuilder
import odata.query.DataContext
import odata.query.EntityCollection
import odata.query.StringValue
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import java.net.InetSocketAddress

class HttpRequestTest {
    private val requests = ArrayList<String>()

    /** A local server: GET /svc/Products answers an entity set, any other path 404. */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        // The handler runs on the server's threads, so the shared request log is only added to
        // under its lock.
        createContext("/svc/") { exchange ->
            synchronized(requests) { requests.add(exchange.requestMethod + " " + exchange.requestURI + " " + exchange.requestHeaders.getFirst("Accept")) }
            // The comparison uses only the path and ignores any query string, so Products?x would
            // also be found.
            val found = exchange.requestURI.path == "/svc/Products"
            // ${'$'} puts a literal dollar sign into the raw string, giving the context URL
            // $metadata#Products.
            val body = (if (found) """{"@odata.context":"${'$'}metadata#Products","value":[{"Name":"Pen"},{"Name":"Desk"}]}"""
                else """{"error":{"message":"no such set"}}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The content length is announced as the byte count, so the whole body must be written
            // before the stream closes.
            exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * The schema has one entity set, Products, whose key and only property is the string Name;
     * "Shop" is the name given to the built model.
     */
    private val model = ServiceModelBuilder().build("""<?xml version="1.0" encoding="utf-8"?>
<edmx:Edmx Version="4.0" xmlns:edmx="http://docs.oasis-open.org/odata/ns/edmx">
  <edmx:DataServices>
    <Schema Namespace="S" xmlns="http://docs.oasis-open.org/odata/ns/edm">
      <EntityType Name="Product"><Key><PropertyRef Name="Name"/></Key><Property Name="Name" Type="Edm.String"/></EntityType>
      <EntityContainer Name="C"><EntitySet Name="Products" EntityType="S.Product"/></EntityContainer>
    </Schema>
  </edmx:DataServices>
</edmx:Edmx>""", "Shop")

    private fun url(path: String) = "http://localhost:${server.address.port}/svc/$path"

    @After
    fun stop() = server.stop(0)

    /**
     * The order matters: the client is set before open, the header after open, and send comes
     * last. The returned request stays open, holding its response, until close.
     */
    private fun get(path: String): HttpRequest {
        val request = HttpRequest()
        request.client = OkHttpBridge(OkHttpClient())
        request.open("GET", url(path))
        request.setHeader("Accept", "application/json")
        request.send()
        return request
    }

    @Test
    fun entitySetIsReadFromTheServer() {
        val request = get("Products")
        // close sits in finally so that a failed assertion still releases the response.
        try {
            assertEquals(200, request.statusCode)
            // The header is looked up by its lower-case name although the server wrote
            // Content-Type.
            assertEquals("application/json", request.responseHeaders.getOriginalName("content-type"))
            val set = model.getEntitySet("Products")
            // As the provider reads a response: JsonTexts.parse parses it, CheckedConversions.toJsonObject takes the object.
            val body = CheckedConversions.toJsonObject(JsonTexts.parse(request.text))
            // Pushing the Products set gives the reader the set the entities belong to. The result
            // is cast to EntityCollection because a list of the entity type was asked for.
            val products = JsonValues.readResponse(body, CollectionTypes.listOf(set.entityType), DataContext(model).also { it.pushEntitySet(set) }) as EntityCollection
            assertEquals(listOf("Pen", "Desk"), products.map { (it.getRequiredValue(set.entityType.getProperty("Name")) as StringValue).value })
            // A single log entry shows the request was sent once, carrying the Accept header set
            // in get.
            assertEquals(listOf("GET /svc/Products application/json"), requests)
        } finally {
            request.close()
        }
    }

    @Test
    fun errorStatusKeepsItsBodyAndAnOpenRequestCannotBeSentAgain() {
        val request = get("Nothing")
        assertEquals(404, request.statusCode)
        // A 404 does not throw on send; both the status and the error body remain available.
        assertEquals("""{"error":{"message":"no such set"}}""", request.text)
        try {
            // The request is still open after its first send, so sending again throws
            // HttpException.
            request.send()
            fail("second send")
        } catch (expected: HttpException) {
        }
        // After close, the same object can be opened on another URL and sent again.
        request.close()
        request.open("GET", url("Products"))
        request.send()
        assertEquals(200, request.statusCode)
        request.close()
    }
}
