/*
 * Each test calls one method of RemoteServiceImpl and then inspects what the recording provider
 * got: entities created or updated, and queries with their headers. The service reaches the
 * provider through an ODataManagerProvider whose state flow already holds an
 * OpenApiRequisitionService over it. A query is answered with the value stored in entitiesByKey
 * under the string form of the query's key, so a test has to store its answer under the key the
 * service builds. JUnit makes a new instance for each test, so the provider's lists start empty
 * every time.
 */
package com.sap.ariba.ibx.api.ariba.data.service

import app.http.CaseInsensitiveHeaders
import app.metadata.factory.EdmSchemaHolder
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingDetailField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingDetailFields
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingSummaryFields
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CatalogFacet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CatalogItem
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CommodityCode
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntityTables
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DescriptionField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldDefinition
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldNameSchema
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaKey
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.LineItemFields
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShipTo
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShippingFieldSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.HeaderFieldSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.HoldTillDate
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionHeaderFields
import com.sap.ariba.ibx.api.ariba.data.service.requisition.AccountingFieldPayload
import com.sap.ariba.ibx.api.ariba.data.service.requisition.ChooserValuePair
import com.sap.ariba.ibx.api.ariba.data.service.requisition.CustomFieldPayload
import com.sap.ariba.ibx.api.ariba.data.service.requisition.UpdateLineItemRequestToAriba
import com.sap.ariba.ibx.api.ariba.data.service.requisition.UpdateRequestToAriba
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntitySets
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.OpenApiRequisitionService
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ProductSearch
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requisition
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionLineItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import network.NetworkDataHolder
import odata.ODataManagerProvider
import odata.model.ServiceModel
import odata.query.DataOperations
import odata.query.DataValue
import odata.query.Entity
import odata.query.EntityCollection
import odata.query.EntityKey
import odata.query.Property2
import odata.query.ExpressionVisitor
import odata.query.QueryBuilder
import odata.query.QueryResult
import odata.query.RequestOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/**
 * The rules of the procurement service's writes and reads (what goes into an entity sent, how results
 * are put together), through the data service, to the provider that the data service hands them
 * to. The provider here stands where the online one does (RemoteServiceOnlineTest takes that path):
 * it keeps the queries and writes it is given and answers queries from values stored by key.
 */
class RemoteServiceImplTest {
    /**
     * Creates and updates are recorded. Deletes and the three visit calls call fail(), so any test
     * whose service call reaches them fails. The model comes from the shared schema holder.
     */
    private class RecordingProvider : ExpressionVisitor, DataOperations {
        val queries = ArrayList<QueryBuilder>()
        val entitiesByKey = HashMap<String, DataValue>()
        val created = ArrayList<Entity>()
        val updated = ArrayList<Entity>()
        /**
         * This runs after the entity has been recorded and gets that same entity, so a test can
         * change it in place as a server answer would. The default does nothing.
         */
        var answerCreate: (Entity) -> Unit = {}

        override fun evaluate(source: QueryBuilder, headers: CaseInsensitiveHeaders, options: RequestOptions): QueryResult {
            queries.add(source)
            // A key with no stored value gives a result holding null. The chooser test stores its
            // answer under "null", the string this lookup gets for that query's key.
            return QueryResult(source, entitiesByKey[source.key.toString()])
        }

        override fun createEntity(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) {
            created.add(entity)
            answerCreate(entity)
        }

        override fun updateEntity(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) {
            updated.add(entity)
        }

        override fun deleteEntity(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) = fail()

        override fun visitValue(data: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) = fail()

        override fun visitNode(data: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) = fail()

        override fun visitLeaf(data: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) = fail()

        override fun getState(): ServiceModel = EdmSchemaHolder.schema
    }

    /**
     * Coroutines launched on the Unconfined dispatcher start at once on the calling thread. The
     * scope is cancelled after each test so nothing the service started keeps running.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val provider = RecordingProvider()
    /**
     * The service state is a state flow that already holds the service over the recording
     * provider, so the service finds it on first use.
     */
    private val service = RemoteServiceImpl(
        scope,
        ODataManagerProvider().apply { serviceState = MutableStateFlow(OpenApiRequisitionService(provider)) },
        NetworkDataHolder(),
        Json
    )

    @After
    fun stopCollecting() = scope.cancel()

    /**
     * Builds a one-value EntityKey and takes its string form, the same form evaluate looks up. For
     * example, keyOf("UniqueName", "PR9") matches the key of the read-back query in the first
     * test.
     */
    private fun keyOf(name: String, value: String) = EntityKey().with(name, StringValues.ofNullable(value)).toString()

    /**
     * A requisition holding only a unique name and a name, used as a stored answer to a read.
     */
    private fun requisition(uniqueName: String, name: String) = Requisition(true).apply {
        setUniqueName(uniqueName)
        setPropertyValue(Requisition.nameField, StringValues.ofNullable(name))
    }

    @Test
    fun aCreatedRequisitionWhoseAnswerHadNoBodyIsReadBackByItsKey() {
        // As the online provider does for an empty answer at or above the status threshold: the
        // key is known, the values are not, and flag 67108864 asks the caller to read them.
        var itemsSent = -1
        // This stands in for the server's answer: it notes how many line items were sent, sets the
        // key PR9 and raises the flag the comment above names.
        provider.answerCreate = { entity ->
            itemsSent = (entity as Requisition).lineItemSet.size
            entity.setPropertyValue(Requisition.uniqueNameField, StringValues.ofNullable("PR9"))
            entity.setStateFlag(67108864, true)
        }
        // The read-back query by key PR9 finds this requisition and takes its name from it.
        provider.entitiesByKey[keyOf("UniqueName", "PR9")] = requisition("PR9", "Desk lamp")

        // A single line item is passed, which itemsSent shows as 1 in the sent requisition.
        val uniqueName = service.createRequisition(RequisitionLineItem(true))

        assertEquals("PR9", uniqueName)
        assertEquals(1, itemsSent)
        val created = provider.created.single() as Requisition
        // The name read back ends up in the very entity that was created, so the read fills that
        // entity rather than returning a new one.
        assertEquals("Desk lamp", StringValues.valueOfNullable(created.getValue(Requisition.nameField)))
        // After the read the read-back flag is cleared, flag 2 is set, and exactly one query, on
        // the requisition set, was made.
        assertFalse(created.hasStateFlag(67108864))
        assertTrue(created.hasStateFlag(2))
        assertSame(EntitySets.requisitionSet, provider.queries.single().entitySet)
    }

    @Test
    fun aHeaderUpdateSendsTheChangedFieldsAndTheCustomFieldsByTheirKind() {
        // Of the header fields, only NeedBy is in the changed set. cus_Color is also changed,
        // while cus_Budget and CUS_FMDPlant are not.
        service.updateRequisition(
            UpdateRequestToAriba(
                uniqueName = "PR7",
                newVersion = 4,
                needByDate = 1767225600000,
                holdTillDate = 1767312000000,
                deliverTo = "Dock 2",
                name = "Laptops",
                mobileShipToPayload = null,
                customFieldPayloads = listOf(
                    CustomFieldPayload(value = "Red", name = "cus_Color"),
                    CustomFieldPayload(value = "ignored", name = "cus_Budget", amount = "12,5", currency = "EUR"),
                    CustomFieldPayload(value = "Plant 7", name = "CUS_FMDPlant")
                ),
                changedHeaderFields = setOf("NeedBy", "cus_Color")
            )
        )

        // Exactly one update is sent for the whole header change.
        val sent = provider.updated.single() as Requisition
        assertEquals("PR7", StringValues.valueOfNullable(sent.getValue(Requisition.uniqueNameField)))
        assertEquals("Laptops", StringValues.valueOfNullable(sent.getValue(Requisition.nameField)))
        val header = sent.getValue(Requisition.headerFieldsField) as RequisitionHeaderFields
        // Only the changed header fields go with the update: NeedBy, not HoldTillDate or DeliverTo.
        assertEquals("1767225600000", StringValues.valueOfNullable(header.getNeedBy()!!.getValue(HeaderFieldSet.valueField)))
        // HoldTillDate was given a value but is not changed, so no value for it is sent.
        assertEquals(null, header.getHoldTillDate()?.getValue(HoldTillDate.value))
        // The strings of the sent requisition's list must name the header, NeedBy and the custom
        // field set. DeliverTo and HoldTillDate, though given, must not appear.
        val paths = sent.p!!.map { it.toString() }
        assertTrue(paths.containsAll(listOf("HeaderFields", "NeedBy", "CustomFieldSet")))
        assertFalse(paths.contains("DeliverTo") || paths.contains("HoldTillDate"))

        // Every custom field goes, each by its kind: a plain value, an amount with its currency
        // (an amount that does not parse is sent empty), an FMD text in its own property.
        val custom = RequisitionHeaderFields.customFieldSet.C(header).map { it as AccountingDetailField }
        // All three custom fields are sent in their given order, though only cus_Color is in the
        // changed set. The line-item update below sends only the changed ones.
        assertEquals(listOf("cus_Color", "cus_Budget", "CUS_FMDPlant"), custom.map { StringValues.valueOfNullable(it.getValue(AccountingDetailField.name)) })
        assertEquals("Red", StringValues.valueOfNullable(custom[0].getValue(AccountingDetailField.value)))
        // For the amount kind the currency is sent, but "12,5" does not parse as an amount, so the
        // amount is empty and the given value "ignored" is not sent either.
        assertEquals("EUR", StringValues.valueOfNullable(custom[1].getValue(AccountingDetailField.currency)))
        assertEquals(null, custom[1].getValue(AccountingDetailField.amount))
        assertEquals(null, custom[1].getValue(AccountingDetailField.value))
        // CUS_FMDPlant's text goes only into fmdValue, leaving value empty.
        assertEquals("Plant 7", StringValues.valueOfNullable(custom[2].getValue(AccountingDetailField.fmdValue)))
        assertEquals(null, custom[2].getValue(AccountingDetailField.value))
    }

    @Test
    fun aLineItemUpdateSendsItsShippingAndOnlyTheChangedAndListedFields() {
        // Two custom fields are given but only cus_Color is changed. The two accounting fields are
        // each named in only one of the two accounting change sets.
        service.updateLineItemInRequisition(
            UpdateLineItemRequestToAriba(
                uniqueName = "PR7", newVersion = 3, baseId = "L2", deliverTo = "Dock 2", shipTo = "SHIP-9",
                needBy = "1767225600000", supplierPartId = "SP-1", supplierPartAuxId = "",
                customFieldPayloads = listOf(CustomFieldPayload("Red", "cus_Color"), CustomFieldPayload("Big", "cus_Size")),
                accountingFieldPayloads = listOf(AccountingFieldPayload("CC-100", "CostCenter"), AccountingFieldPayload("GL-7", "GeneralLedger")),
                supplier = "", description = "Blue pens", commodityCode = "44121704", unitOfMeasure = "EA",
                changedLineItemFields = setOf("Description", "CommonCommodityCode", "cus_Color"),
                changedAccountingDetailFields = setOf("GeneralLedger"),
                changedAccountingSummaryFields = setOf("CostCenter")
            )
        )

        val sent = provider.updated.single() as Requisition
        val line = sent.lineItemSet.single() as RequisitionLineItem
        // The base id names which line of requisition PR7 the update is for.
        assertEquals("L2", StringValues.valueOfNullable(line.getValue(RequisitionLineItem.baseIdField)))
        // Shipping always goes; of the other fields only the changed ones, and of the custom
        // fields only those also named as changed.
        val shipping = line.getValue(RequisitionLineItem.shippingFieldsField) as ShippingFieldSet
        // ShipTo is not in any changed set, yet its key SHIP-9 is sent.
        assertEquals("SHIP-9", StringValues.valueOfNullable((shipping.getValue(ShippingFieldSet.shipToField) as ShipTo).getValue(ShipTo.key)))
        val fields = line.getValue(RequisitionLineItem.lineItemFieldsField) as LineItemFields
        assertEquals("Blue pens", StringValues.valueOfNullable((fields.getValue(LineItemFields.descriptionField) as DescriptionField).getValue(DescriptionField.valueField)))
        assertEquals("44121704", StringValues.valueOfNullable((fields.getValue(LineItemFields.commonCommodityCodeField) as CommodityCode).getValue(CommodityCode.valueField)))
        val custom = LineItemFields.customFieldSetField.C(fields).map { StringValues.valueOfNullable(it.getValue(AccountingDetailField.name)) }
        // cus_Size had a value but was not named as changed, so only cus_Color is sent.
        assertEquals(listOf("cus_Color"), custom)
        val paths = sent.p!!.map { it.toString() }
        // DeliverTo, ShipTo and NeedBy go although they are not in the changed set. UnitOfMeasure
        // and SupplierPartNumber were given ("EA", "SP-1") but stay out because they are not
        // changed.
        assertTrue(paths.containsAll(listOf("DeliverTo", "ShipTo", "NeedBy", "Description", "CommonCommodityCode", "CustomFieldSet")))
        assertFalse(paths.contains("UnitOfMeasure") || paths.contains("SupplierPartNumber"))

        // Summary and detail accounting fields come from the one list, each by its own set of names.
        val summary = line.getValue(RequisitionLineItem.accountingSummaryFieldsField) as AccountingSummaryFields
        // CostCenter is named only in changedAccountingSummaryFields, so it appears in the summary
        // and not in the detail.
        assertEquals(listOf("CostCenter"), AccountingSummaryFields.standardFieldSet.C(summary).map { StringValues.valueOfNullable(it.getValue(FieldDefinition.name)) })
        val detail = RequisitionLineItem.accountingDetailFieldsSetField.C(line).single() as AccountingDetailFields
        // The detail set holds a single entry, and GeneralLedger is its only standard field,
        // because GeneralLedger is named only in changedAccountingDetailFields.
        assertEquals(listOf("GeneralLedger"), AccountingDetailFields.standardFieldSet.C(detail).map { StringValues.valueOfNullable(it.getValue(FieldDefinition.name)) })
    }

    @Test
    fun aKeywordSearchListsTheProductsOfEveryResultThenTheirFacets() {
        // The collection gets the property's type as its element type before the items are added,
        // so it fits the list-valued property it is set on.
        fun typedList(property: Property2, vararg items: Entity) =
            EntityCollection(items.size).apply { setElementType(property.type); items.forEach { add(it) } }
        fun product(key: String) = CatalogItem(true, EntityTables.product, null).apply { setPropertyValue(CatalogItem.Key, StringValues.ofNullable(key)) }
        fun facet(name: String) = CatalogFacet(true, EntityTables.catalogFacet, null).apply { setPropertyValue(CatalogFacet.QueryName, StringValues.ofNullable(name)) }
        fun result(products: List<Entity>, facets: List<Entity>) = ProductSearch(true, EntityTables.catalogItem, null).apply {
            setPropertyValue(ProductSearch.ProductSet, typedList(ProductSearch.ProductSet, *products.toTypedArray()))
            setPropertyValue(ProductSearch.CatalogFacetSet, typedList(ProductSearch.CatalogFacetSet, *facets.toTypedArray()))
        }
        // Two search results, each with its own products and facets, so the test can show how they
        // are merged.
        val results = EntityCollection(2).apply {
            add(result(listOf(product("P-1"), product("P-2")), listOf(facet("Supplier"))))
            add(result(listOf(product("P-3")), listOf(facet("Price"))))
        }
        // The search query is expected to carry the key CatalogItemId "1". Its answer is the
        // collection of both results.
        provider.entitiesByKey[keyOf("CatalogItemId", "1")] = results

        // Skip is 40 and top is 20, as the header check below shows, with no further filter.
        val page = service.searchCatalogItems(40, 20, "lamp", "price asc", null)

        // Products are concatenated in result order, giving P-1 and P-2 from the first result,
        // then P-3. Facets follow the same order: Supplier, then Price.
        assertEquals(listOf("P-1", "P-2", "P-3"), page.items.map { StringValues.valueOfNullable((it as CatalogItem).getValue(CatalogItem.Key)) })
        assertEquals(listOf("Supplier", "Price"), page.facets.map { StringValues.valueOfNullable((it as CatalogFacet).getValue(CatalogFacet.QueryName)) })
        val options = provider.queries.single().headers!!
        // The search text, top, skip and order go as headers of the single query, not as query
        // options.
        assertEquals(listOf("lamp", "20", "40", "price asc"), listOf("search", "top", "skip", "orderby").map { options.get(it) })
    }

    @Test
    fun chooserNamesAndKeysArePairedByPositionOnly() {
        fun typedList(property: Property2, items: List<Entity>) =
            EntityCollection(items.size).apply { setElementType(property.type); items.forEach { add(it) } }
        // Two names against three keys, so the pairing has something to drop.
        val names = listOf("Dock 1", "Dock 3").map { name ->
            FieldNameSchema(true, EntityTables.fieldName, null).apply { setPropertyValue(FieldNameSchema.fieldNameKey, StringValues.ofNullable(name)) }
        }
        val keys = listOf("D1", "D2", "D3").map { key ->
            SchemaKey(true, EntityTables.key, null).apply { setPropertyValue(SchemaKey.keyField, StringValues.ofNullable(key)) }
        }
        val schema = FieldSet(true, EntityTables.requisitionSchema, null).apply {
            setPropertyValue(FieldSet.fieldNameSet, typedList(FieldSet.fieldNameSet, names))
            setPropertyValue(FieldSet.keySet, typedList(FieldSet.keySet, keys))
        }
        // The schema query's key string is "null", so the answer is stored under that string.
        provider.entitiesByKey["null"] = EntityCollection(1).apply { add(schema) }

        // The field name goes out as a header named by the second argument.
        val pairs = service.getChooserValuePairs("DeliverTo", "chooserFieldName")

        // Names and keys are collected apart and zipped: a key without a name is dropped.
        assertEquals(listOf(ChooserValuePair("Dock 1", "D1"), ChooserValuePair("Dock 3", "D2")), pairs)
        val query = provider.queries.single()
        assertSame(EntitySets.requisitionSchemaSet, query.entitySet)
        // The query targets the schema set and carries the chooser field name as a header.
        assertEquals("DeliverTo", query.headers!!.get("chooserFieldName"))
    }
}
