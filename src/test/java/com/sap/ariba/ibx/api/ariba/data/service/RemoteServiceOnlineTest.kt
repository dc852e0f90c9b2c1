/*
 * Runs RemoteServiceImpl against a real HttpServer on a free local port, so each call goes through
 * the OData service that createService builds and the provider's state flow hands out. The
 * server's handler records each request line and any body in requests. It answers a fixed set of
 * requisition routes itself, then falls back to the answers map, and finally to a 404 with an
 * OData error body. Each test calls one or more service methods and then checks the recorded
 * entries by index, so their order matters. For a write the order is the token HEAD, then the
 * write line, then its body. The scope and the server are shut down after every test.
 */
package com.sap.ariba.ibx.api.ariba.data.service

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Decimals
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requisition
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionLineItem
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SubmitRequestToAriba
import com.sap.ariba.ibx.api.ariba.data.service.requisition.UpdateRequestToAriba
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.domain.mapper.MultiTypeMapper
import com.sap.ariba.ibx.schema.FieldSetSchema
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
import odata.query.Entity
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
    /**
     * Recorded traffic in arrival order: one entry of method, path and query for each request,
     * followed by a separate entry with the body when one was sent. A missing query prints as the
     * text null. So a write leaves three entries: the HEAD line, the write line and its body.
     */
    private val requests = ArrayList<String>()
    /** Further answers by method and path, set by the tests that read other sets. */
    private val answers = HashMap<String, String>()

    /**
     * Port 0 lets the system pick a free port, which is read back later through address.port. A
     * backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        // One context covers every path under /svc/, so every request the service makes reaches
        // this handler.
        createContext("/svc/") { exchange ->
            val sent = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // The handler runs on the server's own thread while the test thread reads the list,
            // hence the lock around both additions.
            synchronized(requests) {
                // Example entry for the header read: "GET /svc/RequisitionSet('PR7')
                // $expand=TaxAmount,TotalCost,LineItemSet,…".
                requests.add(exchange.requestMethod + " " + exchange.requestURI.path + " " + exchange.requestURI.query)
                if (sent.isNotEmpty()) requests.add(sent)
            }
            // Keys are matched against the raw, undecoded path, so they keep the parentheses and
            // quotes as sent. An unmatched key is looked up in answers under the same key, and if
            // that also fails the 404 error body is sent, which the missing-requisition read
            // relies on.
            val (status, body) = when (exchange.requestMethod + " " + exchange.requestURI.rawPath) {
                "GET /svc/RequisitionSet('PR7')" ->
                    200 to """{"UniqueName":"PR7","Name":"Laptops","Version":3,"StatusString":"Composing"}"""
                // The ping that fetches the security token before the first write.
                "HEAD /svc/" -> {
                    // The token value only has to come back in a 200 answer to the ping; no test
                    // checks it again.
                    exchange.responseHeaders.add("X-CSRF-Token", "t1")
                    200 to ""
                }
                "PATCH /svc/RequisitionStateSet('PR7')" -> 204 to ""
                "PATCH /svc/RequisitionSet('PR7')" -> 204 to ""
                "POST /svc/RequisitionSet" -> {
                    // The Location header and the body both name PR9, so the name that
                    // createRequisition returns matches either source.
                    exchange.responseHeaders.add("Location", "http://localhost:${address.port}/svc/RequisitionSet('PR9')")
                    201 to """{"UniqueName":"PR9","Name":"","Version":1}"""
                }
                "POST /svc/SubmitRequisitionSet" -> {
                    // saveRequisitionField is still expected to return PR7, the requisition it was
                    // given, not this S1.
                    exchange.responseHeaders.add("Location", "http://localhost:${address.port}/svc/SubmitRequisitionSet('S1')")
                    201 to """{"SubmitRequisitionId":"S1"}"""
                }
                else -> answers[exchange.requestMethod + " " + exchange.requestURI.rawPath]?.let { 200 to it } ?: 404 to """{"error":{"code":"NotFound","message":"No requisition PR404."}}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.responseHeaders.add("OData-Version", "4.0")
            // A length of -1 tells HttpServer there is no body, which the 204 and HEAD answers
            // need. Any other answer sends its exact byte count.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the body stream ends the exchange, even when nothing was written.
            exchange.responseBody.use { if (bytes.isNotEmpty()) it.write(bytes) }
        }
        start()
    }

    /**
     * Unconfined starts coroutines at once on the calling thread and runs them until their first
     * suspension. stop cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * A new state flow holding a service built for the server's port replaces the provider's
     * service state. This is why server must be initialised before holder.
     */
    private val holder = ODataManagerProvider().apply {
        serviceState = MutableStateFlow(createService(OkHttpClient(), "http://localhost:${server.address.port}/svc/"))
    }
    /**
     * Built after holder, so the service is created with the local service state already in place.
     */
    private val service = RemoteServiceImpl(scope, holder, NetworkDataHolder(), Json)

    @After
    fun stop() {
        scope.cancel()
        // The stop delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0)
    }

    @Test
    fun aRequisitionIsReadFromTheServiceAndAMissingOneFails() {
        // Exactly one request is expected for this read, which the single() below enforces.
        val requisition = service.getRequisitionWithDetails("PR7")

        assertEquals("Laptops", StringValues.valueOfNullable(requisition.getValue(Requisition.nameField)))
        // The version is compared as BigDecimal(3), because the entity returns it through the
        // decimal accessor.
        assertEquals(BigDecimal(3), Decimals.valueOfNullable(requisition.getValue(Requisition.versionField)))
        val request = requests.single()
        assertTrue(request, request.startsWith("GET /svc/RequisitionSet('PR7') "))
        // The dollar sign is escaped so Kotlin does not read $expand as a template. Only the start
        // of the expand list is pinned.
        assertTrue(request, request.contains("\$expand=TaxAmount,TotalCost,LineItemSet,"))

        // PR404 matches neither a fixed route nor an answer, so the server's 404 comes back as a
        // DataServiceException carrying that status.
        try {
            service.getRequisitionByName("PR404")
            fail("a 404 must fail the read")
        } catch (e: DataServiceException) {
            assertEquals(404, e.statusCode)
        }
    }

    @Test
    fun anApprovalIsSentAsAnUpdateOfTheRequisitionsState() {
        // The approval is a token HEAD followed by a PATCH on the state set under the same key
        // PR7.
        service.approveRequisition("PR7", "Within budget")

        // HEAD carries no query, hence the trailing null.
        assertEquals("HEAD /svc/ null", requests[0])
        assertEquals("PATCH /svc/RequisitionStateSet('PR7') null", requests[1])
        // The PATCH body is recorded straight after its request line, so it sits at index 2.
        val body = requests[2]
        // The state goes with its comment, which is always sent as visible.
        assertTrue(body, body.contains("\"Operation\":\"approve\""))
        assertTrue(body, body.contains("\"Value\":\"Within budget\"") && body.contains("\"IsExternal\":true"))
    }

    @Test
    fun aHeaderUpdateSendsTheChangedFieldInsideTheHeader() {
        // The last argument is the set of changed fields. Only NeedBy is named, so the Dock 2
        // address and the name do not appear in HeaderFields, even though both are passed.
        service.updateRequisition(
            UpdateRequestToAriba("PR7", 4, 1767225600000, null, "Dock 2", "Laptops", null, emptyList(), setOf("NeedBy"))
        )

        // requests[0] is the token HEAD and is not checked here.
        assertEquals("PATCH /svc/RequisitionSet('PR7') null", requests[1])
        val body = Json.parseToJsonElement(requests[2]).jsonObject
        // The version is compared through the primitive's content, so "4" matches whether it was
        // sent as a number or as a string.
        assertEquals("4", body.getValue("Version").jsonPrimitive.content)
        // A deep update: the header goes with the one field that changed, not the others.
        val header = body.getValue("HeaderFields").jsonObject
        // The number given as the third argument goes out unchanged as NeedBy's Value and is
        // compared as text.
        assertEquals("1767225600000", header.getValue("NeedBy").jsonObject.getValue("Value").jsonPrimitive.content)
        assertEquals(setOf("NeedBy"), header.keys)
    }

    @Test
    fun aNewRequisitionIsCreatedWithItsLineItemAndItsNewNameReadBack() {
        // The line item's BaseId of L1 has to reach the POST body inside LineItemSet.
        val line = RequisitionLineItem(true)
        line.setPropertyValue(RequisitionLineItem.baseIdField, StringValues.ofNullable("L1"))

        // createRequisition takes the single line item and returns the new requisition's name.
        assertEquals("PR9", service.createRequisition(line))

        // Index 1 again, since the token HEAD comes first.
        assertEquals("POST /svc/RequisitionSet null", requests[1])
        val body = Json.parseToJsonElement(requests[2]).jsonObject
        assertEquals("L1", body.getValue("LineItemSet").jsonArray.single().jsonObject.getValue("BaseId").jsonPrimitive.content)
    }

    /**
     * Reads a string property by name through the entity's own type, so the tests need no
     * generated accessor for each class. The receiver must be an Entity.
     */
    private fun Any?.text(name: String) = (this as Entity).let { StringValues.valueOfNullable(it.getValue(it.getEntityType().getProperty(name))) }

    @Test
    fun aProductAndAKitAreReadByTheirKeysWithTheirPrices() {
        // The entries are set before the calls, because the handler looks up answers on every
        // request. Each key is method plus raw path.
        answers["GET /svc/ProductSet('P1')"] = """{"Key":"P1","ShortName":"Desk chair","SupplierName":"Acme"}"""
        answers["GET /svc/KitDetailSet('K1')"] =
            """{"KitName":"K1","KitDescription":"Starter kit","KitItemSet":[{"KitItemId":"I1","Description":"Mouse","Quantity":2}]}"""

        assertEquals("Desk chair", service.getProduct("P1").text("ShortName"))
        val kit = service.getKitDetail("K1")

        assertEquals("Starter kit", kit.text("KitDescription"))
        assertEquals("Mouse", kit.getKitItemList().single().text("Description"))
        // The product read expands UnitPrice first, and only the start of its list is pinned. The
        // kit read expands exactly KitItemSet/UnitPrice.
        assertTrue(requests[0], requests[0].startsWith("GET /svc/ProductSet('P1') \$expand=UnitPrice,"))
        assertEquals("GET /svc/KitDetailSet('K1') \$expand=KitItemSet/UnitPrice", requests[1])
    }

    @Test
    fun theUsersDeliveryAddressTheirAddressesAndTheRealmAreRead() {
        // The user set is answered as a collection holding one user, whose Address carries the
        // City checked below.
        answers["GET /svc/UserInfoSet"] = """{"value":[{"UserInfoId":"U1","Name":"Ann","Address":{"City":"Walldorf","LineSet":[]}}]}"""
        answers["GET /svc/AdHocAddressSet"] = """{"value":[{"AdHocAddressId":"A1","Name":"Dock 2","AdHocAddressValueSet":[]}]}"""
        answers["GET /svc/RealmSet('r1')"] = """{"RealmName":"r1","IsAdHocAddressAllowed":true,"ChildRealmSet":[{"ChildRealmName":"r1-child"}]}"""

        assertEquals("Walldorf", service.getDeliveryAddress().text("City"))
        // Arguments are skip 0, top 10 and the search text. The request recorded below shows them
        // as $top=10&$skip=0&search=Dock.
        assertEquals("Dock 2", service.getAdHocAddresses(0, 10, "Dock").single().text("Name"))
        val realm = service.getRealmConfig("r1")

        assertEquals("r1", realm.text("RealmName"))
        // requests[0] is the user read, so the address list is the second request and the realm
        // read the third.
        assertEquals("GET /svc/AdHocAddressSet \$top=10&\$skip=0&search=Dock&\$expand=AdHocAddressValueSet", requests[1])
        assertEquals("GET /svc/RealmSet('r1') \$expand=ChildRealmSet", requests[2])
    }

    @Test
    fun theCatalogsCategoriesItemsAndSuggestionsAreRead() {
        // The node key -1 is passed to getCategorySubNodes as a string and used unchanged in the
        // key.
        answers["GET /svc/CategoryNodeSet('-1')"] =
            """{"CategoryNodeId":"-1","CategorySubNodeSet":[{"CategorySubNodeId":"10","Name":"Furniture","HasSubNodes":true}]}"""
        answers["GET /svc/CatalogItemSet('1')"] = """{"CatalogItemId":"1","ProductSet":[{"Key":"P1","ShortName":"Desk chair"}]}"""
        answers["GET /svc/Autosuggestions(search='ch')"] = """{"value":[{"AutosuggestionId":"1","AutosuggestionText":"chair"}]}"""

        assertEquals("Furniture", service.getCategorySubNodes("-1").single().text("Name"))
        // Arguments are skip 0, top 10 and node 10. The items come from CatalogItemSet('1'), the
        // only item route answered, and the node id goes into a filter.
        assertEquals("Desk chair", service.getCatalogItems(0, 10, "10").items.single().text("ShortName"))
        assertEquals("chair", service.getAutosuggestions("ch").single().text("AutosuggestionText"))
        // The category's items are asked by its node id.
        assertTrue(requests[1], requests[1].endsWith("filter=NodeId eq 10&top=10&skip=0"))
    }

    @Test
    fun aSubmitSendsTheWholeHeaderAsOneJsonPayloadWithTheNextVersion() {
        // The submit posts to SubmitRequisitionSet yet is expected to return the requisition's own
        // name.
        assertEquals("PR7", service.saveRequisitionField(SubmitRequestToAriba("PR7", 4, null, null, "Dock 2", "Laptops", null, emptyList())))

        assertEquals("POST /svc/SubmitRequisitionSet null", requests[1])
        // The header travels as JSON text inside Payload, so it is parsed twice: once for the
        // outer object and once for that text.
        val payload = Json.parseToJsonElement(Json.parseToJsonElement(requests[2]).jsonObject.getValue("Payload").jsonPrimitive.content).jsonObject
        // The version argument 4 is the value checked inside the payload.
        assertEquals("4", payload.getValue("Version").jsonPrimitive.content)
        // Here the header keys are lower camel case (deliverTo), unlike the NeedBy key the header
        // update sends.
        assertEquals("Dock 2", payload.getValue("HeaderFields").jsonObject.getValue("deliverTo").jsonObject.getValue("Value").jsonPrimitive.content)
    }

    @Test
    fun theFieldSchemasAreReadWithTheirFieldsAndMappedAsTheStartDoes() {
        answers["GET /svc/SchemaSet"] =
            """{"value":[{"FieldsName":"headerFields","SchemaFieldSet":[{"FieldName":"NeedBy","Label":"Need by","IsRequired":true}]}]}"""

        // The DTO is mapped through the same chain: DtoMapper(10) wrapped twice in
        // MultiTypeMapper, whose mapper property performs the mapping. The result must be a
        // FieldSetSchema, or the cast throws.
        val schema = MultiTypeMapper(MultiTypeMapper(DtoMapper(10))).mapper.map(service.getCustomFields().single()!!) as FieldSetSchema

        // Exactly one request is made, and it expands SchemaFieldSet.
        assertEquals("GET /svc/SchemaSet \$expand=SchemaFieldSet", requests.single())
        assertEquals("headerFields", schema.fieldName)
        assertEquals("NeedBy", schema.fieldSet.single().name)
    }
}
