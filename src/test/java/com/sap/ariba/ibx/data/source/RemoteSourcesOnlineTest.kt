/*
 * Gets the realm, user, non-catalog, catalog and address repositories from the app's generated
 * component under Robolectric, after pointing the shared ODataManagerProvider at a local
 * HttpServer. The server records each request together with its X-Child-Realm header value. It
 * answers only keys placed in answers, and sends a 404 with an error body for everything else. A
 * POST gets 201 and a Location for A9. Tests fill answers, call a repository inside runBlocking,
 * then check the returned Result and the recorded requests.
 */
package com.sap.ariba.ibx.data.source

import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.data.dto.realm.RealmInfo
import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.data.dto.user.UserAccountingInfo
import com.sap.ariba.ibx.data.dto.user.UserGroup
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSupplierValue
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.data.dto.search.PagedSearchResult
import com.sap.ariba.ibx.data.source.address.AddressDataSource
import com.sap.ariba.ibx.data.source.catalog.CatalogRepository
import com.sap.ariba.ibx.data.source.noncatalog.NonCatalogSource
import com.sap.ariba.ibx.data.source.realm.RealmRepository
import com.sap.ariba.ibx.data.source.user.UserSource
import com.sap.ariba.ibx.domain.usecase.GetMultipleProductsResult
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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

/**
 * The realm, user, address, non-catalog and catalog repositories as the singleton component builds them (demo mode off, so the remote sources),
 * on the procurement service pointed at a local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class RemoteSourcesOnlineTest {
    /** Each request: method, path, query and the child realm header it carried; then the body of a POST. */
    private val requests = ArrayList<String>()
    /**
     * Answers by method plus raw path. Whether a key is present also decides the status, and an
     * empty text gives an answer with no body.
     */
    private val answers = HashMap<String, String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/svc/") { exchange ->
            val key = exchange.requestMethod + " " + exchange.requestURI.rawPath
            synchronized(requests) {
                // A missing child realm header prints as null, which the realm test uses to show
                // that a cleared realm sends no header.
                requests.add("$key ${exchange.requestURI.query} ${exchange.requestHeaders.getFirst("X-Child-Realm")}")
                // Only POST bodies are recorded, each right after its request line.
                if (exchange.requestMethod == "POST") requests.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            }
            val body = (answers[key] ?: """{"error":{"code":"NotFound","message":"Not found."}}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.responseHeaders.add("OData-Version", "4.0")
            // Every answer carries a token header. The tests that write also register an empty
            // HEAD /svc/ answer, so that ping gets 200 with no body.
            exchange.responseHeaders.add("X-CSRF-Token", "t1")
            // The one entity the tests create: the address A9.
            if (exchange.requestMethod == "POST") exchange.responseHeaders.add("Location", "http://127.0.0.1:${address.port}${exchange.requestURI.rawPath}('A9')")
            // Status is 404 when the key is absent, otherwise 201 for a POST and 200 for the rest.
            // For example, HEAD /svc/ with an empty answer gives 200 and a length of -1.
            exchange.sendResponseHeaders(if (key !in answers) 404 else if (exchange.requestMethod == "POST") 201 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { if (body.isNotEmpty()) it.write(body) }
        }
        start()
    }

    /**
     * The repositories come from the app's component as the app wires them. Its
     * ODataManagerProvider gets the local service when the test class is built, before any
     * repository is fetched.
     */
    private val component = (ApplicationProvider.getApplicationContext<SAPAribaApplication>().generatedComponent() as AppComponent).apply {
        (odataManagerHolderProvider.get() as ODataManagerProvider).apply {
            serviceState.value = createService(OkHttpClient(), "http://127.0.0.1:${server.address.port}/svc/")
        }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theRealmsAreListedASwitchedSiteGoesWithEachRequestUntilClearedAndAnUnknownSiteFails() = runBlocking {
        val realms = component.realmRepositoryProvider.get() as RealmRepository
        answers["GET /svc/RealmSet"] = """{"value":[{"RealmName":"r1","Organization":"Acme","ChildRealmSet":[{"ChildRealmName":"r1-a"},{"ChildRealmName":"r1-b"}]}]}"""
        answers["GET /svc/RealmSet('r1-b')"] = """{"RealmName":"r1-b","IsAdHocAddressAllowed":true,"ChildRealmSet":[]}"""

        // The realm set answer holds two child realms, which makes the info multi-realm.
        val info = realms.getRealmInfo().getOrThrow()
        assertEquals(listOf("r1-a", "r1-b"), info.childRealmNames)
        assertTrue(info.isMultiRealm)

        // After the switch, the next read carries r1-b in the X-Child-Realm header, as the
        // recorded request shows.
        assertTrue(realms.switchRealmTo("r1-b").isSuccess)
        // Fields the r1-b answer lacks come back as empty text, an empty list and false, not as a
        // failure.
        assertEquals(RealmInfo("r1-b", "", emptyList(), true, false, "", false), realms.getChildRealm("r1-b").getOrThrow())
        assertEquals("GET /svc/RealmSet('r1-b') \$expand=ChildRealmSet r1-b", requests.last())

        // Once cleared, the r9 read is recorded with null for the header. Its key is unanswered,
        // so the 404 turns into a failed Result.
        assertTrue(realms.clearRealm().isSuccess)
        assertTrue(realms.getChildRealm("r9").isFailure)
        assertEquals("GET /svc/RealmSet('r9') \$expand=ChildRealmSet null", requests.last())
    }

    @Test
    fun theSignedInUserIsReadWithGroupsAndAccountingAndAMissingOneFails() = runBlocking {
        val users = component.userRepositoryProvider.get() as UserSource
        // While UserInfoSet('1') is unanswered, the 404 comes back as a failed Result rather than
        // an exception.
        assertTrue(users.getUser().isFailure)

        // The user is read by the key '1', whatever id the answer then carries.
        answers["GET /svc/UserInfoSet('1')"] = """{"UserInfoId":"U1","Name":"Ann Lee Smith","Currency":"EUR",
            "GroupSet":[{"GroupName":"Mobile Shopping"},{"GroupName":"Mobile Approver"}],
            "AccountingInfoSet":[{"AccountingPropertyName":"CostCenter","AccountingPropertyValue":"CC1"},
              {"AccountingPropertyName":"Asset","AccountingPropertyValue":" "}]}"""
        val user = users.getUser().getOrThrow() as User

        // From a three-word name, the first word becomes firstName and the second becomes
        // lastName.
        assertEquals(listOf("U1", "Ann", "Lee", "EUR"), listOf(user.userInfoId, user.firstName, user.lastName, user.currency))
        // Group names map to enum values in the order of the answer.
        assertEquals(listOf(UserGroup.MOBILE_SHOPPING, UserGroup.APPROVER), user.userGroups)
        // A blank accounting value is dropped.
        assertEquals(listOf(UserAccountingInfo("CostCenter", "CC1")), user.userAccountingInfoList)
        assertTrue(requests.last(), requests.last().startsWith("GET /svc/UserInfoSet('1') \$expand="))
    }

    @Test
    fun aSuppliersValuesAreSearchedByClassNameAndMappedByPositionAndAnUnknownClassFails() = runBlocking {
        val values = component.nonCatalogRepositoryProvider.get() as NonCatalogSource
        // Pagination(1, 20) becomes top=20&skip=0, so page 1 starts at 0. The unit-of-measure
        // class key is unanswered, so the call fails and the request carries no realm header.
        assertTrue(values.getUnitOfMeasureValues(Pagination(1, 20), "").isFailure)
        assertEquals("GET /svc/NonCatalogRequisitionValueSet('Description.UnitOfMeasure') \$expand=SchemaValuesSet/SchemaValueSet&top=20&skip=0 null", requests.last())

        // Values are mapped by position: the first two form the id with the second value first,
        // and the other six fill the remaining fields in order.
        answers["GET /svc/NonCatalogRequisitionValueSet('Supplier')"] = """{"ClassName":"Supplier","SchemaValuesSet":[{"SchemaValuesId":"1",
            "SchemaValueSet":[{"Value":"acme"},{"Value":"S1"},{"Value":"Acme"},{"Value":"L1"},{"Value":"US"},{"Value":"NY"},{"Value":"New York"},{"Value":"1 Main St"}]}]}"""
        val page = values.getSupplierValues(Pagination(1, 20), "acme").getOrThrow()

        assertEquals(listOf(NonCatalogSupplierValue(NonCatalogSchemaValueId("S1", "acme"), "Acme", "L1", "US", "NY", "New York", "1 Main St")), page.items)
        // One row on a page size of 20 marks the last page.
        assertTrue(page.isLastPage)
        // The search text is sent as chooserFieldAttributeValue.
        assertTrue(requests.last(), requests.last().contains("&chooserFieldAttributeValue=acme"))
    }

    @Test
    fun aKeywordSearchListsProductsAndFacetsAndAChosenRefinementFiltersTheNextPage() = runBlocking {
        val catalog = component.catalogRepositoryProvider.get() as CatalogRepository
        answers["GET /svc/CatalogItemSet('1')"] = """{"CatalogItemId":"1","ProductSet":[{"Key":"P1","ShortName":"Desk chair","AuxImageSet":[],"MandatoryItemSet":[]}],
            "CatalogFacetSet":[{"CatalogFacetId":"F1","QueryName":"Supplier","DisplayName":"Supplier",
              "FacetRefinementSet":[{"FacetRefinementId":"R1","Name":"Acme","DisplayName":"Acme Inc."},{"FacetRefinementId":"R2","Name":"Globex","DisplayName":"Globex"}]}]}"""

        // Page 1 of 20 with no refinements: the request carries the search text and no " eq "
        // filter.
        val first = catalog.getSearchResultsByQuery("chair", 1, 20, SortOption.NAME_ASC, emptyList()).getOrThrow() as PagedSearchResult
        assertEquals(listOf("P1"), first.page.items.map { it.id })
        // Refinements keep the order of the answer and expose each DisplayName.
        assertEquals(listOf("Acme Inc.", "Globex"), first.facets.single().refinements.map { it.displayName })
        assertTrue(requests.last(), " eq " !in requests.last() && requests.last().contains("search=chair"))

        // With the chosen refinement, page 2 has to filter on "Supplier eq Acme" and skip (2 − 1)
        // × 20 = 20.
        catalog.getSearchResultsByQuery("chair", 2, 20, SortOption.NAME_ASC, listOf(FacetRefinementItem("Acme", "Acme Inc.", true))).getOrThrow()
        assertTrue(requests.last(), requests.last().contains("filter=Supplier eq Acme") && requests.last().contains("skip=20"))
    }

    @Test
    fun aProductBeyondItsSuppliersFirstPageIsFoundOnTheNext() = runBlocking {
        val catalog = component.catalogRepositoryProvider.get() as CatalogRepository
        // Builds a collection answer with one product per key, each with empty image and
        // mandatory-item sets.
        fun products(keys: List<String>) = keys.joinToString(",", """{"value":[""", "]}") { """{"Key":"$it","ShortName":"$it","AuxImageSet":[],"MandatoryItemSet":[]}""" }
        // An empty HEAD answer lets a token ping get 200 with no body.
        answers["HEAD /svc/"] = ""
        // The first page is full, 20 of 20, and the sought key is only on the skip=20 page. The
        // repository therefore has to ask for the next page to return the product.
        answers["GET /svc/SearchByKeyWord(search='ACME',skip=0,top=20)"] = products((1..20).map { "P$it\$\$ACME" })
        answers["GET /svc/SearchByKeyWord(search='ACME',skip=20,top=20)"] = products(listOf("P21\$\$ACME"))

        val result = catalog.getMultipleProducts(listOf("P21\$\$ACME")).getOrThrow() as GetMultipleProductsResult
        // The whole request list serves as the failure message, to show which pages were asked
        // for.
        assertEquals(requests.toString(), listOf("P21\$\$ACME"), result.products.map { it.id })
    }

    @Test
    fun shipToAddressesTakeTheirUniqueNameFromTheChoosersFieldOrderAndANewOneTakesTheServicesId() = runBlocking {
        val addresses = component.addressRepositoryProvider.get() as AddressDataSource
        // The chooser's field order is Name, then UniqueName, and the address values are read in
        // that order after the id.
        answers["GET /svc/RequisitionSchemaSet"] = """{"value":[{"TitleField":"ShipTo","FieldNameSet":[{"FieldName":"Name"},{"FieldName":"UniqueName"}],"KeySet":[]}]}"""
        answers["GET /svc/AdHocAddressSet"] = """{"value":[{"AdHocAddressId":"A1","Name":"Dock 2","City":"Walldorf",
            "AdHocAddressValueSet":[{"AdHocAddressDataId":"1","Value":"A1"},{"AdHocAddressDataId":"2","Value":"Dock 2"},{"AdHocAddressDataId":"3","Value":"DOCK2"}]}]}"""

        val page = addresses.getShippingAddresses(1, 20, "Dock").getOrThrow()

        // The third value, DOCK2, becomes the unique name because UniqueName is the second field
        // after the id.
        assertEquals(listOf(Triple("A1", "DOCK2", "Walldorf")), page.items.map { Triple(it.id, it.uniqueName, it.city) })
        // The schema read is looked for anywhere in the list, since its position among the
        // requests is not fixed.
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /svc/RequisitionSchemaSet ") && "chooserFieldName=ShipTo" in it })

        answers["HEAD /svc/"] = ""
        answers["POST /svc/AdHocAddressSet"] = """{"AdHocAddressId":"A9","Name":"Office","AdHocAddressValueSet":[{"AdHocAddressDataId":"1","Value":"A9"}]}"""
        // The new address is posted with its city, and the returned item takes its id A9 from the
        // service's answer.
        val added = addresses.addShippingAddress(ShippingAddressItem(name = "Office", city = "Berlin")).getOrThrow()
        assertEquals(listOf("A9", "Office"), listOf(added.id, added.name))
        assertTrue(requests.last(), requests.last().contains("\"City\":\"Berlin\""))
    }
}
