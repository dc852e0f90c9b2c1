package odata.query

import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import com.sun.net.httpserver.HttpServer
import dataservice.ObjectReader
import odata.model.ServiceModelBuilder
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.net.InetSocketAddress

/**
 * The online provider reads from a local OData service, as the app's data service runs it: the
 * provider is made with the service URL and an OkHttp client, given the service model, and queried
 * through the data service (ObjectReader, the base of the generated services).
 */
class OnlineProviderTest {
    private val requests = ArrayList<String>()
    private val tokens = ArrayList<String?>()

    /** GET /svc/Products answers the set, /svc/Products('Pen') one entity; anything else is a 404 with an OData error. */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/svc/") { exchange ->
            val uri = exchange.requestURI.rawPath + (exchange.requestURI.rawQuery?.let { "?$it" } ?: "")
            synchronized(requests) {
                requests.add(exchange.requestMethod + " " + uri + " " + exchange.requestHeaders.getFirst("OData-Version"))
            }
            val sent = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            if (sent.isNotEmpty()) synchronized(requests) { requests.add(sent) }
            if (exchange.requestMethod != "GET") synchronized(tokens) { tokens.add(exchange.requestHeaders.getFirst("X-CSRF-Token")) }
            val (status, body) = when (exchange.requestMethod + " " + exchange.requestURI.rawPath) {
                "POST /svc/Products" -> {
                    exchange.responseHeaders.add("Location", "http://localhost:${address.port}/svc/Products('Lamp')")
                    201 to """{"Name":"Lamp","Price":30}"""
                }
                "PATCH /svc/Products('Lamp')" -> 204 to ""
                "DELETE /svc/Products('Lamp')" -> 204 to ""
                "PATCH /svc/Orders(7)" -> 204 to ""
                // The ping that fetches the security token before the first write.
                "HEAD /svc/" -> {
                    exchange.responseHeaders.add("X-CSRF-Token", "t1")
                    200 to ""
                }
                "GET /svc/Products" -> 200 to """{"@odata.context":"${'$'}metadata#Products","value":[{"Name":"Pen","Price":1.5},{"Name":"Desk","Price":120}]}"""
                // An older service answers a bad key with an OData error in XML (its message tagged with xml:lang, never declared).
                "GET /svc/Products('Bad')" -> 400 to """<?xml version="1.0" encoding="utf-8"?><m:error xmlns:m="http://docs.oasis-open.org/odata/ns/metadata">""" +
                    "<m:code>BadKey</m:code><m:message xml:lang=\"en\">The key is not valid.</m:message><m:target>Name</m:target><m:details>" +
                    "<m:detail><m:code>Short</m:code><m:message>Too short.</m:message><m:target>Name/Length</m:target></m:detail></m:details></m:error>"
                // A batch is answered part by part, in a multipart body (no boundary named when the query asks for Bad).
                "POST /svc/\$batch" -> {
                    exchange.responseHeaders.add("Content-Type", if (sent.contains("'Bad'")) "multipart/mixed" else "multipart/mixed; boundary=r1")
                    200 to ("--r1\r\nContent-Type: application/http\r\n\r\nHTTP/1.1 200 OK\r\nContent-Type: application/json\r\n\r\n" +
                        """{"value":[{"Name":"Pen","Price":1.5}]}""" + "\r\n--r1--\r\n")
                }
                "GET /svc/Products('Pen')" -> 200 to """{"@odata.context":"${'$'}metadata#Products/${'$'}entity","Name":"Pen","Price":1.5}"""
                else -> 404 to """{"error":{"code":"NotFound","message":"Resource not found for the segment 'Orders'."}}"""
            }
            val bytes = body.toByteArray()
            if (!exchange.responseHeaders.containsKey("Content-Type")) exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.responseHeaders.add("OData-Version", "4.0")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { if (bytes.isNotEmpty()) it.write(bytes) }
        }
        start()
    }

    private val model = ServiceModelBuilder().build("""<?xml version="1.0" encoding="utf-8"?>
<edmx:Edmx Version="4.0" xmlns:edmx="http://docs.oasis-open.org/odata/ns/edmx">
  <edmx:DataServices>
    <Schema Namespace="S" xmlns="http://docs.oasis-open.org/odata/ns/edm">
      <EntityType Name="Product"><Key><PropertyRef Name="Name"/></Key>
        <Property Name="Name" Type="Edm.String" Nullable="false"/><Property Name="Price" Type="Edm.Decimal"/></EntityType>
      <EntityType Name="Order"><Key><PropertyRef Name="Id"/></Key><Property Name="Id" Type="Edm.Int32" Nullable="false"/>
        <Property Name="Note" Type="Edm.String"/><NavigationProperty Name="Lines" Type="Collection(S.Product)"/></EntityType>
      <EntityContainer Name="C">
        <EntitySet Name="Products" EntityType="S.Product"/><EntitySet Name="Orders" EntityType="S.Order"/>
      </EntityContainer>
    </Schema>
  </edmx:DataServices>
</edmx:Edmx>""", "Shop")

    /** The data service on a provider, as the app makes it (provider, then its model). */
    private val service = ObjectReader(OnlineODataProvider("Shop", "http://localhost:${server.address.port}/svc/", OkHttpClient()).also {
        it.metadata = model
    })

    @After
    fun stop() = server.stop(0)

    private fun names(result: QueryResult): List<String> {
        val type = model.getEntitySet("Products").entityType
        return result.getEntityList().map { (it.getRequiredValue(type.getProperty("Name")) as StringValue).value }
    }

    @Test
    fun entitySetAndEntityAreReadFromTheService() {
        val products = model.getEntitySet("Products")
        val list = service.executeQuery(QueryBuilder().apply { setEntitySet(products); limit = 2 }, null, null)
        assertEquals(listOf("Pen", "Desk"), names(list))
        assertEquals(products, list.getEntityList().getEntity(0).entitySet)

        val key = EntityKey().apply { add("Name", StringValue().also { it.value = "Pen" }) }
        val one = service.executeQuery(QueryBuilder().apply { setEntitySet(products); setEntityKey(key) }, null, null)
        val pen = one.getResult() as Entity
        assertEquals("1.5", pen.getRequiredValue(products.entityType.getProperty("Price")).toString())

        // Both requests carry the model's OData version and the query options.
        assertEquals(listOf("GET /svc/Products?\$top=2 4.0", "GET /svc/Products('Pen') 4.0"), requests)
    }

    @Test
    fun errorResponseBecomesTheServiceError() {
        val orders = model.getEntitySet("Orders")
        try {
            service.executeQuery(QueryBuilder().apply { setEntitySet(orders) }, null, null)
            fail("a 404 must fail the query")
        } catch (e: DataServiceException) {
            assertEquals(404, e.statusCode)
            assertTrue(e.message, e.message!!.contains("Resource not found for the segment 'Orders'."))
            assertEquals("NotFound", e.errorDetails!!.code)
        }
    }

    @Test
    fun xmlErrorResponseIsReadIntoTheServiceErrorWithItsDetails() {
        val products = model.getEntitySet("Products")
        val key = EntityKey().apply { add("Name", StringValue().also { it.value = "Bad" }) }
        try {
            service.executeQuery(QueryBuilder().apply { setEntitySet(products); setEntityKey(key) }, null, null)
            fail("a 400 must fail the query")
        } catch (e: DataServiceException) {
            assertEquals(400, e.statusCode)
            val error = e.errorDetails!!
            assertEquals(listOf("BadKey", "The key is not valid.", "Name"), listOf(error.code, error.message, error.target))
            // Each detail keeps its own target, as the JSON form's details do.
            assertEquals(listOf(listOf("Short", "Too short.", "Name/Length")), error.details.items.map { listOf(it.code, it.message, it.target) })
        }
    }

    @Test
    fun entityIsCreatedUpdatedAndDeletedAtTheService() {
        val products = model.getEntitySet("Products")
        val type = products.entityType
        val lamp = com.google.android.gms.internal.mlkit_vision_document_scanner.EntityFactory.create(type)
        lamp.setPropertyValue(type.getProperty("Name"), StringValue().also { it.value = "Lamp" })
        lamp.setKind = products
        // The data service's writes, as the remote services call them (o(): the provider's DataOperations).
        service.o().f(lamp, app.http.CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        // The service's answer is merged into the entity.
        assertEquals("30", lamp.getRequiredValue(type.getProperty("Price")).toString())

        lamp.setPropertyValue(type.getProperty("Price"), Decimal().also { it.value = java.math.BigDecimal(25) })
        service.o().d(lamp, app.http.CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        service.o().g(lamp, app.http.CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)

        assertEquals(listOf("HEAD /svc/ null", "POST /svc/Products 4.0", """{"Name":"Lamp"}""", "PATCH /svc/Products('Lamp') 4.0", """{"Name":"Lamp","Price":25}""", "DELETE /svc/Products('Lamp') 4.0"), requests)
        // The ping asks for the token, which the writes then carry.
        assertEquals(listOf("Fetch", "t1", "t1", "t1"), tokens)
    }

    @Test
    fun batchedQueryIsWrittenAndReadAsMultipartParts() {
        val products = model.getEntitySet("Products")
        val batched = RequestOptions().apply { batched = true }
        val list = service.executeQuery(QueryBuilder().apply { setEntitySet(products); limit = 1 }, null, batched)
        assertEquals(listOf("Pen"), names(list))
        // The request body: one part per query, its request line and headers, then the close delimiter.
        val body = requests.first { it.startsWith("--B_") }
        val boundary = body.substringBefore("\r\n").removePrefix("--")
        assertTrue(body, body.startsWith("--$boundary\r\nContent-Transfer-Encoding: binary\r\nContent-Type: application/http\r\n\r\nGET Products?\$top=1 HTTP/1.1\r\n"))
        assertTrue(body, body.endsWith("\r\n--$boundary--"))

        // An answer whose content type names no boundary fails the query.
        val key = EntityKey().apply { add("Name", StringValue().also { it.value = "Bad" }) }
        try {
            service.executeQuery(QueryBuilder().apply { setEntitySet(products); setEntityKey(key) }, null, batched)
            fail("a batch answer without a boundary must fail the query")
        } catch (e: DataServiceException) {
            assertTrue(e.message, e.message!!.contains("does not contain multipart boundary"))
        }
    }

    @Test
    fun updateSendsTheExpandedNavigationOnly() {
        val orders = model.getEntitySet("Orders")
        val type = orders.entityType
        val order = com.google.android.gms.internal.mlkit_vision_document_scanner.EntityFactory.create(type)
        order.setPropertyValue(type.getProperty("Id"), com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values.of(7))
        order.setKind = orders
        val line = com.google.android.gms.internal.mlkit_vision_document_scanner.EntityFactory.create(model.getEntitySet("Products").entityType)
        line.setPropertyValue(line.entityType.getProperty("Name"), StringValue().also { it.value = "Pen" })
        order.setPropertyValue(type.getProperty("Lines"), EntityCollection(1).also { it.elementType = type.getProperty("Lines").type; it.add(line) })
        order.setPropertyValue(type.getProperty("Note"), StringValue().also { it.value = "a" })
        service.o().d(order, app.http.CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        // A deep update (the app's approve/deny with comments) names the navigation in the expand options.
        order.setExpandOptions(type.getProperty("Lines"))
        service.o().d(order, app.http.CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        val bodies = requests.filter { it.startsWith("{") }
        assertEquals(listOf("""{"Id":7,"Note":"a"}""", """{"Id":7,"Lines":[{"Name":"Pen"}],"Note":"a"}"""), bodies)
    }
}
