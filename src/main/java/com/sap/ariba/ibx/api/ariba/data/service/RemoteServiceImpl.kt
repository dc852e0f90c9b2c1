/*
 * Turns calls from the app into requests against the requisition OData service and the attachment
 * HTTP endpoints. Read methods fill a QueryBuilder with keys, expands, plain query options or
 * function-import parameters, pass it to the service, and then cast the result or copy it element
 * by element. Write methods fill a new entity with only the values to change, send it, and then
 * run a shared finishing block on that entity. The service reference is shared mutable state: it
 * starts as the provider's current value and is replaced by a coroutine on applicationScope each
 * time the provider emits. Attachment upload, delete and download skip the service and go through
 * networkDataHolder's OkHttp client, and the companion turns payload objects into field entities
 * for the update paths.
 */
package com.sap.ariba.ibx.api.ariba.data.service

import android.accounts.NetworkErrorException
import attachment.UploadResult
import catalog.CatalogPage
import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.PropertyPaths
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Decimals
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ServiceUrls
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingDetailFields
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldDefinition as AccountingField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingSummaryFields
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ActionImports
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CatalogFacet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CommodityCode
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ProductSearch
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaKey as ChooserKey
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingDetailField as CustomField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DeliverTo
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DeliveryAddress
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DescriptionField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntitySets
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldNameSchema as FieldName
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet as FieldNameSchema
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueList as FieldNameSchemaResult
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.GuidedBuying
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionHeaderFields
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.HoldTillDate
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ImageItemSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Kit
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionLineItem
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.LineItemFields
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet2 as ListItem
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.HeaderFieldSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.OpenApiRequisitionService
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CatalogItem as Product
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Quantity
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RealmInfo2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requisition
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Comments as RequisitionComment
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SubmitRequisition as RequisitionFieldsUpdate
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Operation
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Operation as RequisitionState
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ApprovalNode
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValues2 as RequisitionValue
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ServiceOperations
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShipTo
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShippingFieldSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SupplierPartNumber
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UnitOfMeasure
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UserInfo
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueSet as ValueList
import com.sap.ariba.ibx.api.ariba.data.service.requisition.AccountingFieldPayload
import com.sap.ariba.ibx.api.ariba.data.service.requisition.ChooserValuePair
import com.sap.ariba.ibx.api.ariba.data.service.requisition.CustomFieldPayload
import com.sap.ariba.ibx.api.ariba.data.service.requisition.DeliverToPayload
import com.sap.ariba.ibx.api.ariba.data.service.requisition.HeaderFieldsPayload
import com.sap.ariba.ibx.api.ariba.data.service.requisition.HoldTillDatePayload
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SubmitRequestToAriba
import com.sap.ariba.ibx.api.ariba.data.service.requisition.NeedByPayload
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionPayload
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SupportedHeaderFields
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SupportedLineItemFields
import com.sap.ariba.ibx.api.ariba.data.service.requisition.UpdateLineItemRequestToAriba
import com.sap.ariba.ibx.api.ariba.data.service.requisition.UpdateRequestToAriba
import odata.query.QueryResult
import odata.query.EntityKey as N0
import odata.query.RequestOptions
import odata.query.ParameterList2
import odata.query.QueryBuilder
import odata.query.Property2
import odata.support.StringUtils
import odata.support.WrappedList
import app.http.CaseInsensitiveHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.NetworkDataHolder
import odata.ODataManagerProvider
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okio.buffer
import okio.sink
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.net.URL

/**
 * The collector launched in init lives as long as applicationScope does. The service reference
 * therefore follows the provider only while that scope is active, and a cancelled scope leaves the
 * last instance in place.
 */
class RemoteServiceImpl(
    applicationScope: CoroutineScope,
    aribaODataManagerProvider: ODataManagerProvider,
    val networkDataHolder: NetworkDataHolder,
    val json: Json
) {
    /**
     * Seeded with the provider's current value so calls made before the collector first runs still
     * have a service. The collector below then overwrites it on each emission.
     */
    var aribaODataManager: OpenApiRequisitionService = aribaODataManagerProvider.serviceState.value

    init {
        // collect suspends, so it needs its own coroutine. Launching it keeps the constructor from
        // waiting for a flow that may never complete.
        applicationScope.launch {
            aribaODataManagerProvider.serviceState.collect {
                // This is a plain assignment. A method that is already running keeps the instance
                // it read into its local service until it returns.
                aribaODataManager = it
            }
        }
    }

    /** The service, under the names the remote sources read it by. */
    val dataService: OpenApiRequisitionService get() = aribaODataManager

    /**
     * Like dataService, this is a getter rather than a stored copy, so every read sees the latest
     * instance the collector assigned.
     */
    val odataManager: OpenApiRequisitionService get() = aribaODataManager

    /** getDeliveryAddress(), read as a property by RemoteAddressDataSource. */
    @get:JvmName("deliveryAddressValue")
    val deliveryAddress: DeliveryAddress get() = getDeliveryAddress()

    /** getRequisitionWithDetails (line items and their fields expanded), as RequisitionRemoteSource calls it. */
    fun getRequisitionWithLineItems(requisitionId: String): Requisition = getRequisitionWithDetails(requisitionId)

    /** getFirstChooserValue() (the punch-out token), read as a property by PunchoutUrlUseCase. */
    @get:JvmName("firstChooserValueProperty")
    val firstChooserValue: String? get() = getFirstChooserValue()

    /** The approval nodes of a requisition (the ApprovalNodes function), in the service's order. */
    fun getApprovalNodes(uniqueName: String): ArrayList<ApprovalNode> {
        // The service is read once, so the query and its result stay on one instance even if the
        // collector swaps aribaODataManager partway through the call.
        val service = aribaODataManager
        val query = QueryBuilder()
        // The number passed to ParameterList2 matches the number of parameters added after it: one
        // here, four in getRequisitionLineItems and five in getRequisitionByVersion.
        val params = ParameterList2(1)
        // The query has no entity set, key or paging. Every node the approvalNodes operation
        // returns for this uniqueName comes back in one list.
        params.b0("uniqueName", StringValues.ofNullable(uniqueName))
        query.p(ServiceOperations.approvalNodes, params)
        val values = com.google.android.gms.internal.mlkit_vision_document_scanner.x.a(
            service.k(query, null, null).e()
        )
        val items = ArrayList<ApprovalNode>(values.size())
        // Each element is type-checked as it is copied. A result holding anything other than an
        // ApprovalNode throws the castError result instead of returning a partly typed list.
        for (item in WrappedList<Any?>(values)) {
            if (item !is ApprovalNode) {
                throw StringUtils.castError(item, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ApprovalNode")
            }
            items.add(item)
        }
        return items
    }

    /** getApprovalNodes, under the name RequisitionRemoteSource.getApprovalFlow calls. */
    fun getLineItems(uniqueName: String): ArrayList<ApprovalNode> = getApprovalNodes(uniqueName)

    /** A page of the user's ad hoc addresses (AdHocAddressSet) that match the search text. */
    fun getAdHocAddresses(skip: Int, top: Int, search: String): ArrayList<AdHocAddress> {
        // skip and top pass straight from the caller without checks, so the paging arithmetic
        // belongs to the caller. With pages of 20, the third page is skip 40, top 20.
        val service = aribaODataManager
        val query = QueryBuilder()
        query.t = skip
        query.v = top
        query.l(EntitySets.adHocAddressSet)
        // The dollar sign is escaped so the option name is sent literally as $expand rather than
        // read as a Kotlin template. The expansion brings each address's AdHocAddressValueSet in
        // the same response.
        query.h("\$expand", "AdHocAddressValueSet")
        query.h("search", search)
        val values = service.k(query, null, null).f()
        val items = ArrayList<AdHocAddress>(values.size())
        for (item in WrappedList<Any?>(values)) {
            if (item !is AdHocAddress) {
                throw StringUtils.castError(item, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress")
            }
            items.add(item)
        }
        return items
    }

    /**
     * Reads the guidedBuying entity set and returns the value property of its first entry as text.
     * It returns null when that property holds no value.
     */
    fun getFirstChooserValue(): String? {
        val service = aribaODataManager
        val query = QueryBuilder()
        query.l(EntitySets.guidedBuying)
        val values = service.k(query, null, null).f()
        val guidedBuyingList = WrappedList<Any?>(values)
        val items = ArrayList<Any?>(guidedBuyingList.b())
        for (item in guidedBuyingList) {
            items.add(item)
        }
        // first() throws NoSuchElementException when the set is empty. The cast throws
        // ClassCastException when the first entry is not a GuidedBuying. In both cases the caller
        // gets an exception, not null.
        val first = items.first() as GuidedBuying
        return StringValues.valueOfNullable(first.U(GuidedBuying.value))
    }

    /**
     * Returns the raw QueryResult and leaves conversion to the caller. getTodoCategories runs the
     * same query with a Category filter added and converts the result through
     * Requisition.CREATOR.fromList.
     */
    fun getRequisitionsPage(skip: Int, top: Int): QueryResult {
        val service = aribaODataManager
        val query = QueryBuilder()
        query.t = skip
        query.v = top
        query.k(EntitySets.requisitions)
        query.q(Requisition.createdDate)
        query.s = true
        return service.k(query, null, null)
    }

    /**
     * Returns every kitDetails entity untyped and without expansions. getKitDetail fetches one of
     * them by KitName with its items expanded.
     */
    fun getKits(): ArrayList<Any?> {
        val service = aribaODataManager
        val query = QueryBuilder()
        query.l(EntitySets.kitDetails)
        val values = service.k(query, null, null).f()
        val kitList = WrappedList<Any?>(values)
        val items = ArrayList<Any?>(kitList.b())
        for (item in kitList) {
            items.add(item)
        }
        return items
    }

    fun getKitDetail(kitId: String): Kit {
        val service = aribaODataManager
        val query = QueryBuilder()
        // The key property is KitName, so kitId must hold the kit's name. The expand brings
        // KitItemSet together with each item's UnitPrice in one request.
        val key = N0()
        key.b("KitName", StringValues.ofNullable(kitId))
        query.r(key)
        query.h("\$expand", "KitItemSet/UnitPrice")
        query.l(EntitySets.kitDetails)
        val value = service.k(query, null, null).h()
        if (value !is Kit) {
            throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.KitDetail")
        }
        return value
    }

    /**
     * Never returns null. A user without a delivery address gets a new DeliveryAddress(true), and
     * a value of any other type throws the castError result.
     */
    fun getDeliveryAddress(): DeliveryAddress {
        val service = aribaODataManager
        val query = QueryBuilder()
        // The nested expand Address/LineSet makes getUserInfo include the address and its lines.
        // Without it, OData leaves those navigation properties unexpanded.
        query.h("\$expand", "Address/LineSet")
        val value = service.getUserInfo(query).U(UserInfo.deliveryAddress)
        val address: DeliveryAddress? = if (value == null) {
            null
        } else {
            if (value !is DeliveryAddress) {
                throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DeliveryAddress")
            }
            value
        }
        return address ?: DeliveryAddress(true)
    }

    /**
     * Fetches one catalog item by its Key in a single request. The request expands prices,
     * CarbonFootPrint, EnergyConsumption, Packaging, MandatoryItemSet and AuxImageSet with its
     * imageItemSetProp entries.
     */
    fun getProduct(id: String): Product {
        val service = aribaODataManager
        val query = QueryBuilder()
        val key = N0()
        key.b("Key", StringValues.ofNullable(id))
        query.r(key)
        query.i(Product.prices)
        query.i(Product.CarbonFootPrint)
        query.i(Product.EnergyConsumption)
        query.i(Product.Packaging)
        query.i(Product.MandatoryItemSet)
        query.i(Product.AuxImageSet.e0(ImageItemSet.imageItemSetProp))
        query.l(EntitySets.products)
        val value = service.k(query, null, null).h()
        if (value !is Product) {
            throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Product")
        }
        return value
    }

    /**
     * Sends a deny Operation for the requisition with the comment attached as a Comments entity.
     * approveRequisition builds the same sequence; the two differ only in the operation type and
     * whether the comment may be null.
     */
    fun rejectRequisition(uniqueName: String, comment: String) {
        val action = Operation(true)
        action.setPropertyValue(Operation.uniqueName, StringValues.ofNullable(uniqueName))
        action.l1()
        // The literal deny is the only difference from the request approveRequisition builds.
        action.setPropertyValue(Operation.operationType, StringValues.ofNullable("deny"))
        val cmnts = RequisitionComment(true)
        cmnts.setPropertyValue(RequisitionComment.text, StringValues.ofNullable(comment))
        // visible is set to true, so the comment is always sent marked visible.
        cmnts.setPropertyValue(RequisitionComment.visible, BooleanValues.ofNullable(true))
        action.setPropertyValue(Operation.comments, cmnts)
        val service = aribaODataManager
        action.m1(Operation.comments)
        // Sent with CaseInsensitiveHeaders.EMPTY and RequestOptions.DEFAULT, so the call adds no
        // headers or options of its own.
        service.o().d(action, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        // finish a deferred update on the local entity
        if (action.b1(67108864)) {
            // The finishing block calls R0 on each property in action.u.o whose n is false, then
            // passes the entity to service.q and resets its flags. The update paths end with flag
            // 4, while the create paths (createRequisition, saveRequisitionField) end with flag 2.
            val properties = action.u.o
            val count = properties.w()
            for (index in 0 until count) {
                val property = properties.W(index)
                if (!property.n) {
                    action.R0(property)
                }
            }
            service.q(action)
            action.L0(false)
            action.k1(4, true)
            action.k1(67108864, false)
        }
    }

    /**
     * Approve counterpart of rejectRequisition. The comment may be null and is still wrapped in a
     * Comments entity with visible set to true.
     */
    fun approveRequisition(uniqueName: String, comment: String?) {
        val action = Operation(true)
        action.setPropertyValue(Operation.uniqueName, StringValues.ofNullable(uniqueName))
        action.l1()
        action.setPropertyValue(Operation.operationType, StringValues.ofNullable("approve"))
        val cmnts = RequisitionComment(true)
        cmnts.setPropertyValue(RequisitionComment.text, StringValues.ofNullable(comment))
        cmnts.setPropertyValue(RequisitionComment.visible, BooleanValues.ofNullable(true))
        action.setPropertyValue(Operation.comments, cmnts)
        val service = aribaODataManager
        action.m1(Operation.comments)
        service.o().d(action, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        // finish a deferred update on the local entity
        if (action.b1(67108864)) {
            val properties = action.u.o
            val count = properties.w()
            for (index in 0 until count) {
                val property = properties.W(index)
                if (!property.n) {
                    action.R0(property)
                }
            }
            service.q(action)
            action.L0(false)
            action.k1(4, true)
            action.k1(67108864, false)
        }
    }

    /**
     * RequisitionState is an import alias of Operation. This method therefore returns the same
     * class that approve and reject send, read here through the requisitionState action import.
     */
    fun getRequisitionState(uniqueName: String): Operation {
        val service = aribaODataManager
        val query = QueryBuilder()
        val params = ParameterList2(1)
        params.b0("uniqueName", StringValues.ofNullable(uniqueName))
        query.p(ActionImports.requisitionState, params)
        val value = service.k(query, null, null).e()
        if (value !is RequisitionState) {
            throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionState")
        }
        return value
    }

    /**
     * The key CatalogItemId is always 1 whatever categoryId is; the category narrows results only
     * through the filter option. categoryId is inserted as is: with 42, the option reads NodeId eq
     * 42.
     */
    fun getCatalogItems(skip: Int, top: Int, categoryId: String): CatalogPage {
        val service = aribaODataManager
        val query = QueryBuilder()
        val key = N0()
        key.b("CatalogItemId", StringValues.ofNullable("1"))
        query.r(key)
        val productPrices = ProductSearch.ProductSet.e0(Product.prices)
        // ProductSet is listed on its own and again with its prices, so each product arrives with
        // its prices expanded.
        query.i(ProductSearch.ProductSet, productPrices)
        query.h("top", top.toString())
        query.h("skip", skip.toString())
        query.h("filter", "NodeId eq $categoryId")
        val results = service.getCatalogSearchResults(query)
        val items = ArrayList<Any?>()
        // Products from all search results are concatenated in result order. Two results holding
        // 10 and 5 products give a page of 15.
        for (result in results) {
            items.addAll(result.getProducts())
        }
        return CatalogPage(items)
    }

    /**
     * Creates a requisition holding the one given line item. The comment and uniqueName are set
     * blank before the send.
     */
    fun createRequisition(requisitionLineItem: RequisitionLineItem): String {
        val requisition = Requisition(true)
        requisition.setPropertyValue(Requisition.comment, StringValues.ofNullable(""))
        requisition.setUniqueName("")
        requisition.setLineItemSet(arrayListOf(requisitionLineItem))
        val service = aribaODataManager
        // This create goes through f on o(), as in saveRequisitionField, while the update paths
        // use d. Its finishing block therefore ends with flag 2 rather than 4.
        service.o().f(requisition, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        // finish a deferred create on the local entity
        if (requisition.b1(67108864)) {
            val properties = requisition.u.o
            val count = properties.w()
            for (index in 0 until count) {
                val property = properties.W(index)
                if (!property.n) {
                    requisition.R0(property)
                }
            }
            service.q(requisition)
            requisition.L0(false)
            requisition.k1(2, true)
            requisition.k1(67108864, false)
        }
        // uniqueName is read back after the create and its finishing block, so it returns whatever
        // the entity holds by then, with empty text as the fallback.
        return StringValues.valueOfNullable(requisition.U(Requisition.uniqueName)) ?: ""
    }

    /**
     * Loads one requisition by UniqueName with its header fields, line items and their nested
     * field, shipping and accounting sets expanded. OData leaves any navigation property not
     * listed here unexpanded, so a screen reading a new nested field needs that path added to this
     * list.
     */
    fun getRequisitionWithDetails(requisitionId: String): Requisition {
        val query = QueryBuilder()
        val key = N0()
        key.b("UniqueName", StringValues.ofNullable(requisitionId))
        query.r(key)
        query.h(
            "\$expand",
            "TaxAmount,TotalCost,LineItemSet,LineItemSet/LineItemFields,LineItemSet/LineItemFields/Amount,LineItemSet/LineItemFields/TaxAmount,LineItemSet/LineItemFields/Quantity,LineItemSet/LineItemFields/ShortName,LineItemSet/LineItemFields/MandatoryItemSet,LineItemSet/LineItemFields/DescriptionPrice,LineItemSet/LineItemFields/CustomFieldSet,LineItemSet/LineItemFields/Description,LineItemSet/LineItemFields/Supplier,LineItemSet/LineItemFields/SupplierPartNumber,LineItemSet/LineItemFields/CommonCommodityCode,LineItemSet/LineItemFields/UnitOfMeasure,LineItemSet/AccountingSummaryFields/StandardFieldSet,LineItemSet/AccountingDetailFieldsSet/StandardFieldSet,LineItemSet/ShippingFields/DeliverTo,LineItemSet/ShippingFields/ShipTo,LineItemSet/ShippingFields/NeedBy,HeaderFields/DeliverTo,HeaderFields/VersionNumber,HeaderFields/MobileShipTo,HeaderFields/NeedBy,HeaderFields/CustomFieldSet,HeaderFields/AttachmentSet,HeaderFields/Requester,HeaderFields/Preparer,HeaderFields/CompanyCode,HeaderFields/ProcurementUnit,HeaderFields/BusinessUnit,HeaderFields/HoldTillDate"
        )
        return aribaODataManager.getRequisition(query)
    }

    fun getTodoCategories(pagination: Pagination): ArrayList<Requisition> {
        val service = aribaODataManager
        val query = QueryBuilder()
        query.t = pagination.skip
        query.v = pagination.top
        query.k(EntitySets.requisitions)
        query.q(Requisition.createdDate)
        query.h("filter", "Category eq 'todos'")
        query.s = true
        val result = service.k(query, null, null)
        return Requisition.CREATOR.fromList(result.f())
    }

    /**
     * Calls the requisitionLookup service operation with the id as its uniqueName parameter. It
     * returns the operation's elements untyped, in the order the service gives them.
     */
    fun getRequisitionsLookup(requisitionId: String): ArrayList<Any?> {
        val service = aribaODataManager
        val query = QueryBuilder()
        val params = ParameterList2(1)
        params.b0("uniqueName", StringValues.ofNullable(requisitionId))
        query.p(ServiceOperations.requisitionLookup, params)
        val values = com.google.android.gms.internal.mlkit_vision_document_scanner.x.a(
            service.k(query, null, null).e()
        )
        val lookupList = WrappedList<Any?>(values)
        val items = ArrayList<Any?>(lookupList.b())
        for (item in lookupList) {
            items.add(item)
        }
        return items
    }

    /**
     * rowNumber is always sent as 1. requisitionId goes in as uniqueName, and skip and top go in
     * as Int32 operation parameters rather than query options.
     */
    fun getRequisitionLineItems(skip: Int, top: Int, requisitionId: String): ArrayList<Any?> {
        val service = aribaODataManager
        val query = QueryBuilder()
        val params = ParameterList2(4)
        params.b0("uniqueName", StringValues.ofNullable(requisitionId))
        params.b0("rowNumber", Int32Values.ofNullable(1))
        params.b0("skip", Int32Values.ofNullable(skip))
        params.b0("top", Int32Values.ofNullable(top))
        query.p(ServiceOperations.lineItems, params)
        val values = com.google.android.gms.internal.mlkit_vision_document_scanner.x.a(
            service.k(query, null, null).e()
        )
        val lineItemList = WrappedList<Any?>(values)
        val items = ArrayList<Any?>(lineItemList.b())
        for (item in lineItemList) {
            items.add(item)
        }
        return items
    }

    /**
     * Reads one line item through the lineItem action import, by uniqueName and rowNumber. A
     * result of any other type throws the castError result.
     */
    fun getLineItem(rowNumber: Int, uniqueName: String): RequisitionLineItem {
        val service = aribaODataManager
        val query = QueryBuilder()
        val params = ParameterList2(2)
        params.b0("uniqueName", StringValues.ofNullable(uniqueName))
        params.b0("rowNumber", Int32Values.ofNullable(rowNumber))
        query.p(ActionImports.lineItem, params)
        val value = service.k(query, null, null).e()
        if (value !is RequisitionLineItem) {
            throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.LineItem")
        }
        return value
    }

    /**
     * Returns every listItems entity with schemaFieldSetField expanded, untyped.
     */
    fun getCustomFields(): ArrayList<Any?> {
        val service = aribaODataManager
        val query = QueryBuilder()
        query.i(ListItem.schemaFieldSetField)
        query.l(EntitySets.listItems)
        val values = service.k(query, null, null).f()
        val listItems = WrappedList<Any?>(values)
        val items = ArrayList<Any?>(listItems.b())
        for (item in listItems) {
            items.add(item)
        }
        return items
    }

    /**
     * Reads the products entity set with no key, filter or expand, and returns its entities
     * untyped.
     */
    fun getChooserFields(): ArrayList<Any?> {
        val service = aribaODataManager
        val query = QueryBuilder()
        query.l(EntitySets.products)
        val values = service.k(query, null, null).f()
        val productList = WrappedList<Any?>(values)
        val items = ArrayList<Any?>(productList.b())
        for (item in productList) {
            items.add(item)
        }
        return items
    }

    /**
     * chooserTypeName becomes the option's name and chooserFieldName its value. With
     * chooserTypeName fieldName and chooserFieldName Account, the option is fieldName=Account.
     * Each value list is expanded with its values, and paging goes in as text options.
     */
    fun getChooserValues(
        requisitionId: String,
        chooserFieldName: String,
        pagination: Pagination,
        lineNumber: Int,
        chooserTypeName: String
    ): FieldNameSchemaResult {
        val service = aribaODataManager
        val query = QueryBuilder()
        query.i(RequisitionValue.valueList.e0(ValueList.values))
        query.h(chooserTypeName, chooserFieldName)
        query.h("top", pagination.top.toString())
        query.h("skip", pagination.skip.toString())
        // requisitionId and lineNumber go to getChooserValueList as arguments, not through the
        // query.
        return service.getChooserValueList(requisitionId, lineNumber, query)
    }

    /**
     * Pairs each field name from every schema's FieldNameSet with the key at the same position in
     * the combined KeySet values of every schema.
     */
    fun getChooserValuePairs(chooserFieldName: String, chooserTypeName: String): ArrayList<ChooserValuePair> {
        val service = aribaODataManager
        val query = QueryBuilder()
        query.h(chooserTypeName, chooserFieldName)
        query.h("\$expand", "FieldNameSet,KeySet")

        val ready = service.getFieldNameSchemas(query)

        // Names and keys are gathered in two separate passes over ready. The pairing is correct
        // only while both lists line up position by position.
        val fieldNames = ArrayList<String?>()
        for (fieldNameSchema in ready) {
            fieldNames.addAll(fieldNameSchema.getFieldNameSet().map { fieldName ->
                StringValues.valueOfNullable(fieldName.U(FieldName.name))
            })
        }

        val keys = ArrayList<String?>()
        for (fieldNameSchema in ready) {
            val keyValues = FieldNameSchema.keySet.C(fieldNameSchema)
            val keyList = MetadataUtils.toEntityList(keyValues, keyValues)
            val keyItems = ArrayList<Any?>(keyList.b())
            for (item in keyList) {
                keyItems.add(item)
            }
            keys.addAll(keyItems.map { item ->
                val key = item as ChooserKey
                StringValues.valueOfNullable(key.U(ChooserKey.value))
            })
        }

        // zip stops at the shorter list. Three names and two keys give two pairs, and the third
        // name is dropped.
        val pairs = fieldNames.zip(keys)

        val newSettings = ArrayList<ChooserValuePair>()
        for ((n, k) in pairs) {
            // A pair with a null name or a null key is skipped rather than failing. The result can
            // therefore be shorter than either list.
            val pair = if (n != null && k != null) {
                ChooserValuePair(n, k)
            } else {
                null
            }
            if (pair != null) {
                newSettings.add(pair)
            }
        }
        return newSettings
    }

    /**
     * Same request as getChooserValues plus two options: query as chooserFieldAttributeValue and
     * category as chooserFieldAttributeName.
     */
    fun searchChooserValues(
        requisitionId: String,
        chooserFieldName: String,
        pagination: Pagination,
        lineNumber: Int,
        chooserTypeName: String,
        category: String,
        query: String
    ): FieldNameSchemaResult {
        val service = aribaODataManager
        val dataQuery = QueryBuilder()
        dataQuery.i(RequisitionValue.valueList.e0(ValueList.values))
        dataQuery.h(chooserTypeName, chooserFieldName)
        dataQuery.h("chooserFieldAttributeValue", query)
        dataQuery.h("chooserFieldAttributeName", category)
        dataQuery.h("top", pagination.top.toString())
        dataQuery.h("skip", pagination.skip.toString())
        return service.getChooserValueList(requisitionId, lineNumber, dataQuery)
    }

    /**
     * filter may be null and is passed on as it is, and sortOption goes to orderby unchanged. As
     * in getCatalogItems, the key CatalogItemId is fixed at 1.
     */
    fun searchCatalogItems(skip: Int, top: Int, query: String, sortOption: String, filter: String?): CatalogPage {
        val service = aribaODataManager
        val dataQuery = QueryBuilder()
        val key = N0()
        key.b("CatalogItemId", StringValues.ofNullable("1"))
        dataQuery.r(key)
        val facetValues = ProductSearch.CatalogFacetSet.e0(CatalogFacet.values)
        val productPrices = ProductSearch.ProductSet.e0(Product.prices)
        // One request expands the products, the facets with their values, and the products'
        // prices. This lets the page carry both products and facets.
        dataQuery.i(ProductSearch.ProductSet, facetValues, productPrices)
        dataQuery.h("search", query)
        dataQuery.h("top", top.toString())
        dataQuery.h("skip", skip.toString())
        dataQuery.h("orderby", sortOption)
        dataQuery.h("filter", filter)
        val results = service.getCatalogSearchResults(dataQuery)
        val items = ArrayList<Any?>()
        for (result in results) {
            items.addAll(result.getProducts())
        }
        // Facets are gathered in a second pass, after all products, and appended without merging.
        // Two results that each carry a facet A give two A entries.
        val facets = ArrayList<Any?>()
        for (result in results) {
            val resultFacets = ProductSearch.CatalogFacetSet.C(result)
            val facetList = MetadataUtils.toEntityList(resultFacets, resultFacets)
            val facetItems = ArrayList<Any?>(facetList.b())
            for (item in facetList) {
                facetItems.add(item)
            }
            facets.addAll(facetItems)
        }
        // Only this method fills the facet side of CatalogPage; getCatalogItems and searchCatalog
        // build pages from items alone.
        return CatalogPage(items, facets)
    }

    /**
     * Uses the searchCatalog service operation with search, skip and top as parameters. Unlike
     * searchCatalogItems, it expands no prices and returns no facets.
     */
    fun searchCatalog(skip: Int, top: Int, keyword: String): CatalogPage {
        val service = aribaODataManager
        val query = QueryBuilder()
        val params = ParameterList2(3)
        params.b0("search", StringValues.ofNullable(keyword))
        params.b0("skip", Int32Values.ofNullable(skip))
        params.b0("top", Int32Values.ofNullable(top))
        query.p(ServiceOperations.searchCatalog, params)
        val values = com.google.android.gms.internal.mlkit_vision_document_scanner.x.a(
            service.k(query, null, null).e()
        )
        val catalogList = WrappedList<Any?>(values)
        val items = ArrayList<Any?>(catalogList.b())
        for (item in catalogList) {
            items.add(item)
        }
        return CatalogPage(items)
    }

    /** The sub nodes of one catalog category node (CatalogRemoteSource; the root's id is "-1"). */
    fun getCategorySubNodes(categoryNodeId: String): ArrayList<Any?> {
        // The expand is what makes the fetched node include CategorySubNodeSet, which
        // getCategorySubNodes then returns.
        val query = QueryBuilder()
        query.h("\$expand", "CategorySubNodeSet")
        return aribaODataManager.fetchCategoryNode(categoryNodeId, query).getCategorySubNodes()
    }

    /** The service's search suggestions for a typed query (CatalogRemoteSource). */
    fun getAutosuggestions(query: String): ArrayList<Any?> {
        // Calls the autosuggestions service operation with the typed text as its search parameter.
        // It returns the elements untyped, in the order the service gives them.
        val service = aribaODataManager
        val dataQuery = QueryBuilder()
        val params = ParameterList2(1)
        params.b0("search", StringValues.ofNullable(query))
        dataQuery.p(ServiceOperations.autosuggestions, params)
        val values = com.google.android.gms.internal.mlkit_vision_document_scanner.x.a(
            service.k(dataQuery, null, null).e()
        )
        val suggestionList = WrappedList<Any?>(values)
        val items = ArrayList<Any?>(suggestionList.b())
        for (item in suggestionList) {
            items.add(item)
        }
        return items
    }

    /**
     * Same shape as getAutosuggestions, against the searchRequisitions operation: one search
     * parameter, with the elements returned untyped.
     */
    fun searchRequisitions(query: String): ArrayList<Any?> {
        val service = aribaODataManager
        val dataQuery = QueryBuilder()
        val params = ParameterList2(1)
        params.b0("search", StringValues.ofNullable(query))
        dataQuery.p(ServiceOperations.searchRequisitions, params)
        val values = com.google.android.gms.internal.mlkit_vision_document_scanner.x.a(
            service.k(dataQuery, null, null).e()
        )
        val requisitionList = WrappedList<Any?>(values)
        val items = ArrayList<Any?>(requisitionList.b())
        for (item in requisitionList) {
            items.add(item)
        }
        return items
    }

    /**
     * Sends a partial update of one line item. A Requisition holding only tempId and version
     * carries a single line item filled from updateParams. updateableProperties gathers the
     * property paths named for the update and is assigned to p just before the send.
     */
    fun updateLineItemInRequisition(updateParams: UpdateLineItemRequestToAriba) {
        val requisition = Requisition(true)
        requisition.setUniqueName(updateParams.tempId)
        requisition.l1()
        requisition.setPropertyValue(Requisition.version, Decimals.ofNullable(BigDecimal(updateParams.version)))
        // Starts with the three container properties. The shipping step, the loop and the custom
        // field block below append the leaf properties they fill.
        val updateableProperties = arrayListOf<Property2>(
            Requisition.lineItemSet,
            RequisitionLineItem.shippingFieldsField,
            RequisitionLineItem.lineItemFieldsField
        )
        val lineItem = RequisitionLineItem(true)
        lineItem.setPropertyValue(RequisitionLineItem.lineItemNumber, StringValues.ofNullable(updateParams.lineNumber))
        val lineItemFields = LineItemFields(true)
        val shippingFields = ShippingFieldSet(true)
        // DeliverTo, ShipTo and NeedBy are always added to the updateable list, whatever lineItemFieldSet holds.
        updateableProperties.add(ShippingFieldSet.deliverToField)
        updateableProperties.add(ShippingFieldSet.shipToField)
        updateableProperties.add(ShippingFieldSet.needByField)
        // DeliverTo takes faNumber and ShipTo takes locationId as their keys, and NeedBy is a
        // HeaderFieldSet whose value is needByDate. All three are set on every call, whether or
        // not their values are null.
        val deliverTo = DeliverTo(true)
        deliverTo.setPropertyValue(DeliverTo.key, StringValues.ofNullable(updateParams.faNumber))
        shippingFields.setPropertyValue(ShippingFieldSet.deliverToField, deliverTo)
        val shipTo = ShipTo(true)
        shipTo.setPropertyValue(ShipTo.key, StringValues.ofNullable(updateParams.locationId))
        shippingFields.setPropertyValue(ShippingFieldSet.shipToField, shipTo)
        val needBy = HeaderFieldSet(true)
        needBy.setPropertyValue(HeaderFieldSet.valueField, StringValues.ofNullable(updateParams.needByDate))
        shippingFields.setPropertyValue(ShippingFieldSet.needByField, needBy)

        // The three shipping entries are dropped by name because the block above handles them. The
        // other entries are kept only when lineItemFieldSet names them: with Quantity and NeedBy
        // in that set, only the entry whose fieldName is Quantity remains.
        val checkedFields = SupportedLineItemFields.entries.filter { fields ->
            fields.fieldName != "DeliverTo" &&
                fields.fieldName != "ShipTo" &&
                fields.fieldName != "NeedBy"
        }.filter { field ->
            updateParams.lineItemFieldSet.contains(field.fieldName)
        }
        for (supportedField in checkedFields) {
            // branches follow the declaration order of SupportedLineItemFields
            when (supportedField.ordinal) {
                3 -> {
                    updateableProperties.add(LineItemFields.supplierPartNumberField)
                    val supplierPartNumber = SupplierPartNumber(true)
                    supplierPartNumber.setPropertyValue(SupplierPartNumber.value, StringValues.ofNullable(updateParams.supplierPartId))
                    lineItemFields.setPropertyValue(LineItemFields.supplierPartNumberField, supplierPartNumber)
                }
                4 -> {
                    updateableProperties.add(LineItemFields.descriptionField)
                    val description = DescriptionField(true)
                    description.setPropertyValue(DescriptionField.valueField, StringValues.ofNullable(updateParams.description))
                    lineItemFields.setPropertyValue(LineItemFields.descriptionField, description)
                }
                5 -> {
                    updateableProperties.add(LineItemFields.commonCommodityCodeField)
                    // CommonCommodityCode is an entity (as the other fields), not a plain string.
                    val commodityCode = CommodityCode(true)
                    commodityCode.setPropertyValue(CommodityCode.valueField, StringValues.ofNullable(updateParams.commodityCode))
                    lineItemFields.setPropertyValue(LineItemFields.commonCommodityCodeField, commodityCode)
                }
                6 -> {
                    updateableProperties.add(LineItemFields.unitOfMeasureField)
                    val unitOfMeasure = UnitOfMeasure(true)
                    unitOfMeasure.setPropertyValue(UnitOfMeasure.value, StringValues.ofNullable(updateParams.uom))
                    lineItemFields.setPropertyValue(LineItemFields.unitOfMeasureField, unitOfMeasure)
                }
                7 -> {
                    updateableProperties.add(LineItemFields.quantityField)
                    val quantity = Quantity(true)
                    quantity.setPropertyValue(Quantity.value, Decimals.ofNullable(updateParams.quantity))
                    lineItemFields.setPropertyValue(LineItemFields.quantityField, quantity)
                }
            }
        }

        // Custom fields are added only when some name in lineItemFieldSet starts with cus_,
        // ignoring case. Only the custom fields that set names are sent: with Quantity and
        // cus_Cost named, and cus_Cost and cus_Other supplied, only cus_Cost goes out.
        if (updateParams.lineItemFieldSet.any { fieldName -> fieldName.startsWith("cus_", ignoreCase = true) }) {
            updateableProperties.add(LineItemFields.customFieldSetField)
            val customFields = updateParams.lineItemCustomFieldSet.filter { customField ->
                updateParams.lineItemFieldSet.contains(customField.fieldName)
            }.map {
                toCustomField(it)
            }.toMutableList()
            LineItemFields.customFieldSetField.l0(
                lineItemFields,
                com.google.android.gms.internal.mlkit_vision_document_scanner.x.b(customFields)
            )
        }
        lineItem.U0(shippingFields, RequisitionLineItem.shippingFieldsField)
        lineItem.U0(lineItemFields, RequisitionLineItem.lineItemFieldsField)

        val summaryFields = AccountingSummaryFields(true)
        // Each accounting field is routed by the two name lists. A field named in
        // lineItemAccountingFieldSet goes to the summary, and one named in
        // accountingDetailFieldSet goes to the detail set. A field named in both is converted
        // twice and sent in both places.
        val summaryValues = updateParams.accountingFields.filter {
            updateParams.lineItemAccountingFieldSet.contains(it.fieldName)
        }.map {
            toAccountingField(it)
        }.toMutableList()
        AccountingSummaryFields.standardFieldSet.l0(
            summaryFields,
            com.google.android.gms.internal.mlkit_vision_document_scanner.x.b(summaryValues)
        )
        lineItem.setPropertyValue(RequisitionLineItem.accountingSummaryFieldsField, summaryFields)

        val detailFields = AccountingDetailFields(true)
        val detailValues = updateParams.accountingFields.filter {
            updateParams.accountingDetailFieldSet.contains(it.fieldName)
        }.map {
            toAccountingField(it)
        }.toMutableList()
        AccountingDetailFields.standardFieldSet.l0(
            detailFields,
            com.google.android.gms.internal.mlkit_vision_document_scanner.x.b(detailValues)
        )
        // The detail fields are wrapped in a one-element list before being written to
        // accountingDetailFieldsSetField.
        val detailFieldsSet = arrayListOf(detailFields)
        RequisitionLineItem.accountingDetailFieldsSetField.l0(
            lineItem,
            com.google.android.gms.internal.mlkit_vision_document_scanner.x.b(detailFieldsSet)
        )

        // The requisition carries only this one line item. m1 and the assignment to p come after
        // every value is set, so updateableProperties is complete by the time
        // PropertyPaths.toCollection receives it.
        requisition.setLineItemSet(arrayListOf(lineItem))
        requisition.m1()
        requisition.p = PropertyPaths.toCollection(updateableProperties)
        val service = aribaODataManager
        service.o().d(requisition, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        // finish a deferred update on the local entity
        if (requisition.b1(67108864)) {
            val properties = requisition.u.o
            val count = properties.w()
            for (index in 0 until count) {
                val property = properties.W(index)
                if (!property.n) {
                    requisition.R0(property)
                }
            }
            service.q(requisition)
            requisition.L0(false)
            requisition.k1(4, true)
            requisition.k1(67108864, false)
        }
    }

    /**
     * Partial header update: a Requisition holding uniqueName, newVersion and comment gets one
     * RequisitionHeaderFields entity. That entity holds only the changed supported header fields
     * plus the custom fields.
     */
    fun updateRequisition(updateParams: UpdateRequestToAriba) {
        val requisition = Requisition(true)
        requisition.setUniqueName(updateParams.uniqueName)
        requisition.l1()
        requisition.setPropertyValue(Requisition.version, Decimals.ofNullable(BigDecimal(updateParams.newVersion)))
        requisition.setPropertyValue(Requisition.comment, StringValues.ofNullable(updateParams.comment))
        val updateableProperties = arrayListOf<Property2>(Requisition.headerFields)
        val headerFields = RequisitionHeaderFields(true)

        // Only entries whose fieldName appears in changedHeaderFields are handled here. Other
        // names in that list matter only for the cus_ check below.
        val checkedHeaderFields = SupportedHeaderFields.entries.filter { updateParams.changedHeaderFields.contains(it.fieldName) }
        for (headerField in checkedHeaderFields) {
            // branches follow the declaration order of SupportedHeaderFields
            when (headerField.ordinal) {
                0 -> {
                    updateableProperties.add(RequisitionHeaderFields.holdTillDate)
                    val holdTillDate = HoldTillDate(true)
                    // A null holdTillDate passes null into StringValues.ofNullable, while the
                    // property is still listed as updateable.
                    holdTillDate.setPropertyValue(HoldTillDate.value, StringValues.ofNullable(updateParams.holdTillDate?.toString()))
                    headerFields.setPropertyValue(RequisitionHeaderFields.holdTillDate, holdTillDate)
                }
                1 -> {
                    updateableProperties.add(RequisitionHeaderFields.deliverTo)
                    val deliverTo = DeliverTo(true)
                    deliverTo.setPropertyValue(DeliverTo.key, StringValues.ofNullable(updateParams.deliverTo))
                    headerFields.setPropertyValue(RequisitionHeaderFields.deliverTo, deliverTo)
                }
                3 -> {
                    updateableProperties.add(RequisitionHeaderFields.needBy)
                    val needBy = HeaderFieldSet(true)
                    needBy.setPropertyValue(HeaderFieldSet.valueField, StringValues.ofNullable(updateParams.needByDate?.toString()))
                    headerFields.setPropertyValue(RequisitionHeaderFields.needBy, needBy)
                }
                4 -> {
                    updateableProperties.add(RequisitionHeaderFields.mobileShipTo)
                    val shipTo = ShipTo(true)
                    // When mobileShipToPayload is null, an empty ShipTo is still set and listed,
                    // with neither key nor value filled.
                    val shipToValues = updateParams.mobileShipToPayload
                    if (shipToValues != null) {
                        shipTo.setPropertyValue(ShipTo.key, StringValues.ofNullable(shipToValues.baseId))
                        shipTo.setPropertyValue(ShipTo.value!!, StringValues.ofNullable(shipToValues.value))
                    }
                    headerFields.setPropertyValue(RequisitionHeaderFields.mobileShipTo, shipTo)
                }
            }
        }

        // changedHeaderFields may hold nulls, hence the safe call and the comparison with true.
        // The customFieldSet property is listed only for a cus_ name, but the custom field values
        // below are written into headerFields in either case.
        if (updateParams.changedHeaderFields.any { fieldName -> fieldName?.startsWith("cus_", ignoreCase = true) == true }) {
            updateableProperties.add(RequisitionHeaderFields.customFieldSet)
        }
        // Null payloads are dropped, and each remaining one goes through toCustomField.
        val customFields = updateParams.customFieldPayloads.filterNotNull().map { toCustomField(it) }.toMutableList()
        RequisitionHeaderFields.customFieldSet.l0(
            headerFields,
            com.google.android.gms.internal.mlkit_vision_document_scanner.x.b(customFields)
        )
        requisition.setPropertyValue(Requisition.headerFields, headerFields)
        requisition.U0(headerFields, Requisition.headerFields)
        requisition.m1()
        // The property list is assigned last, once every changed header field has been added to
        // it.
        requisition.p = PropertyPaths.toCollection(updateableProperties)
        val service = aribaODataManager
        service.o().d(requisition, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        // finish a deferred update on the local entity
        if (requisition.b1(67108864)) {
            val properties = requisition.u.o
            val count = properties.w()
            for (index in 0 until count) {
                val property = properties.W(index)
                if (!property.n) {
                    requisition.R0(property)
                }
            }
            service.q(requisition)
            requisition.L0(false)
            requisition.k1(4, true)
            requisition.k1(67108864, false)
        }
    }

    /**
     * Sends the header changes as one JSON string in the payload property of a SubmitRequisition
     * entity. It returns the uniqueName it was given, not a value read back.
     */
    fun saveRequisitionField(updateParams: SubmitRequestToAriba): String {
        val action = RequisitionFieldsUpdate(true)
        action.setPropertyValue(RequisitionFieldsUpdate.uniqueName, StringValues.ofNullable(updateParams.uniqueName))
        // The version is sent as text. Null needBy and holdTillDate dates become null values
        // inside their payload wrappers; the wrappers themselves are still present.
        val payload = RequisitionPayload(
            updateParams.newVersion.toString(),
            updateParams.name,
            HeaderFieldsPayload(
                NeedByPayload(updateParams.needByDate?.toString()),
                HoldTillDatePayload(updateParams.holdTillDate?.toString()),
                DeliverToPayload(updateParams.deliverTo),
                updateParams.customFieldPayloads,
                updateParams.mobileShipToPayload
            )
        )
        // The payload is encoded with the injected json instance, so that instance's settings
        // shape the JSON text the service receives.
        val payloadJson = json.encodeToString(payload)
        action.setPropertyValue(RequisitionFieldsUpdate.payload, StringValues.ofNullable(payloadJson))
        val service = aribaODataManager
        // This goes through f, as in createRequisition, so the finishing block below ends with
        // flag 2.
        service.o().f(action, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        // finish a deferred create on the local entity
        if (action.b1(67108864)) {
            val properties = action.u.o
            val count = properties.w()
            for (index in 0 until count) {
                val property = properties.W(index)
                if (!property.n) {
                    action.R0(property)
                }
            }
            service.q(action)
            action.L0(false)
            action.k1(2, true)
            action.k1(67108864, false)
        }
        return updateParams.uniqueName
    }

    /**
     * Posts the file as one multipart part named file to the path
     * requisition_attachments/v1/requisitions/{reqId}/attachments on holder.hostUrl over https.
     * The realm goes in as a query parameter, and the JSON reply is decoded into UploadResult.
     */
    @Throws(NetworkErrorException::class)
    fun uploadAttachment(reqId: String, realmName: String, file: File, fileName: String, contentType: String): UploadResult {
        val holder = networkDataHolder
        val pathString = "requisition_attachments/v1/requisitions/$reqId/attachments"
        // addPathSegments splits its text on slashes, so a reqId containing a slash adds extra
        // path segments. realmName is encoded as a query value by the builder.
        val url = HttpUrl.Builder()
            .scheme("https")
            .host(holder.hostUrl)
            .addPathSegments(pathString)
            .addQueryParameter("realm", realmName)
            .build()
            .toString()
        // A contentType that OkHttp cannot parse gives a null media type from toMediaTypeOrNull,
        // and the part is then built without one.
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.MIXED)
            .addFormDataPart("file", fileName, file.asRequestBody(contentType.toMediaTypeOrNull()))
            .build()
        val request = Request.Builder()
            .url(url)
            .post(multipartBody)
            .build()
        // execute() blocks the calling thread until the reply arrives. use closes the response
        // both on success and when NetworkErrorException is thrown. A null okHttpClient fails
        // checkNotNull with IllegalStateException before any request is made.
        return checkNotNull(holder.okHttpClient) { "" }.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw NetworkErrorException("Upload failed!")
            }
            val contentString = response.body?.string() ?: ""
            json.decodeFromString<UploadResult>(contentString)
        }
    }

    /**
     * Deletes one attachment at the URL that ServiceUrls.attachmentUrl builds from the host, ids
     * and realm. Any status outside 200 to 299 throws NetworkErrorException.
     */
    @Throws(NetworkErrorException::class)
    fun deleteAttachment(reqId: String, attachmentId: String, realmName: String) {
        val holder = networkDataHolder
        val pathString = ServiceUrls.attachmentUrl(holder.hostUrl, reqId, attachmentId, realmName)
        val request = Request.Builder()
            .url(pathString)
            .delete()
            .build()
        checkNotNull(holder.okHttpClient) { "" }.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw NetworkErrorException("Delete failed!")
            }
        }
    }

    /**
     * Streams the attachment body into file, replacing its contents. FileNotFoundException comes
     * from FileOutputStream when the file cannot be opened for writing.
     */
    @Throws(NetworkErrorException::class, FileNotFoundException::class)
    fun downloadAttachment(file: File, reqId: String, attachmentId: String, realmName: String) {
        val holder = networkDataHolder
        val pathString = ServiceUrls.attachmentUrl(holder.hostUrl, reqId, attachmentId, realmName)
        val request = Request.Builder()
            .header("Accept", "application/json")
            .url(pathString)
            .get()
            .build()
        checkNotNull(holder.okHttpClient) { "" }.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw NetworkErrorException("Download failed!")
            }
            val body = response.body
            // With a null body the file is neither created nor truncated, and the call still
            // returns normally.
            if (body != null) {
                // writeAll copies the whole source, and use closes the sink even when the copy
                // throws.
                FileOutputStream(file, false).sink().buffer().use { sink ->
                    sink.writeAll(body.source())
                }
            }
        }
    }

    /**
     * Downloads from any URL that java.net.URL can open, using none of networkDataHolder's client
     * settings, and returns the absolute path of the written file.
     */
    @Throws(IOException::class)
    fun downloadFile(file: File, url: String): String {
        URL(url).openStream().use { input ->
            BufferedInputStream(input).use { bis ->
                FileOutputStream(file).use { output ->
                    val dataBuffer = ByteArray(1024)
                    var bytesRead: Int
                    // read returns up to 1024 bytes, or -1 at the end of the stream. A 2500-byte
                    // stream may arrive as 1024, 1024 and 452 bytes before -1, and only bytesRead
                    // bytes of each chunk are written.
                    while (bis.read(dataBuffer, 0, 1024).also { bytesRead = it } != -1) {
                        output.write(dataBuffer, 0, bytesRead)
                    }
                }
            }
        }
        return file.absolutePath
    }

    /**
     * Looks up realm info by the RealmName key with childRealmSet expanded, through getRealmInfo
     * rather than a generic query.
     */
    fun getRealmConfig(realmName: String): RealmInfo2 {
        val service = aribaODataManager
        val query = QueryBuilder()
        val key = N0()
        key.b("RealmName", StringValues.ofNullable(realmName))
        query.r(key)
        query.i(RealmInfo2.childRealmSetProp)
        return service.getRealmInfo(query)
    }

    /**
     * Calls the requisitionByVersion action import with five parameters, with isKit fixed at
     * false. basedId goes in as baseId.
     */
    fun getRequisitionByVersion(uniqueName: String, version: Int, basedId: String, quantity: Int): Requisition {
        val service = aribaODataManager
        val query = QueryBuilder()
        val params = ParameterList2(5)
        params.b0("uniqueName", StringValues.ofNullable(uniqueName))
        params.b0("version", Int32Values.ofNullable(version))
        params.b0("baseId", StringValues.ofNullable(basedId))
        params.b0("quantity", Int32Values.ofNullable(quantity))
        params.b0("isKit", BooleanValues.ofNullable(false))
        query.p(ActionImports.requisitionByVersion, params)
        val value = service.k(query, null, null).e()
        if (value !is Requisition) {
            throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requisition")
        }
        return value
    }

    /**
     * uniqueName and pagination may be null. A null pagination passes null top and skip options to
     * the builder, and a null uniqueName passes a null key value.
     */
    fun getRequisitionValue(uniqueName: String?, chooserFieldName: String, pagination: Pagination?): RequisitionValue {
        val service = aribaODataManager
        val query = QueryBuilder()
        query.i(RequisitionValue.valueList.e0(ValueList.values))
        query.h("chooserFieldName", chooserFieldName)
        query.h("top", pagination?.top?.toString())
        query.h("skip", pagination?.skip?.toString())
        val key = N0()
        key.b("UniqueName", StringValues.ofNullable(uniqueName))
        query.r(key)
        query.l(EntitySets.requisitionValues)
        val value = service.k(query, null, null).h()
        if (value !is RequisitionValue) {
            throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionValue")
        }
        return value
    }

    fun createDraftLineItem() {
        // fieldName and requisitionId are never assigned, so these checks always throw
        val fieldName: String? = null
        val requisitionId: String? = null
        fieldName!!
        requisitionId!!
        val requisition = Requisition(true)
        requisition.setUniqueName(requisitionId)
        requisition.l1()
        requisition.setPropertyValue(Requisition.version, Decimals.ofNullable(BigDecimal(1)))
        val customField = CustomField(true)
        customField.setPropertyValue(CustomField.value, StringValues.ofNullable(false.toString()))
        customField.setPropertyValue(CustomField.fieldName, StringValues.ofNullable(fieldName))
        val headerFields = RequisitionHeaderFields(true)
        headerFields.U0(customField, RequisitionHeaderFields.customFieldSet)
        requisition.setPropertyValue(Requisition.headerFields, headerFields)
        requisition.U0(headerFields, Requisition.headerFields)
        val service = aribaODataManager
        requisition.m1()
        service.o().d(requisition, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        // finish a deferred update on the local entity
        if (requisition.b1(67108864)) {
            val properties = requisition.u.o
            val count = properties.w()
            for (index in 0 until count) {
                val property = properties.W(index)
                if (!property.n) {
                    requisition.R0(property)
                }
            }
            service.q(requisition)
            requisition.L0(false)
            requisition.k1(4, true)
            requisition.k1(67108864, false)
        }
    }

    /**
     * Reads a requisition through the requisition action import and checks its type.
     * getRequisitionByName below reads one by key through getRequisition instead.
     */
    fun getRequisitionByUniqueName(uniqueName: String): Requisition {
        val service = aribaODataManager
        val query = QueryBuilder()
        val params = ParameterList2(1)
        params.b0("uniqueName", StringValues.ofNullable(uniqueName))
        query.p(ActionImports.requisition, params)
        val value = service.k(query, null, null).e()
        if (value !is Requisition) {
            throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requisition")
        }
        return value
    }

    /**
     * requisitionId may be null and is used as the key value as is. No expand is set, unlike
     * getRequisitionWithDetails, so the nested sets are not expanded.
     */
    fun getRequisitionByName(requisitionId: String?): Requisition {
        val service = aribaODataManager
        val query = QueryBuilder()
        val key = N0()
        key.b("UniqueName", StringValues.ofNullable(requisitionId))
        query.r(key)
        return service.getRequisition(query)
    }

    /**
     * Payload-to-entity converters used by the update paths. JvmStatic exposes them to Java
     * callers as static methods.
     */
    companion object {
        /**
         * Copies value and fieldName into a new field entity and sets nothing else.
         */
        @JvmStatic
        fun toAccountingField(payload: AccountingFieldPayload): AccountingField {
            val field = AccountingField(true)
            field.setPropertyValue(AccountingField.value, StringValues.ofNullable(payload.value))
            field.setPropertyValue(AccountingField.fieldName, StringValues.ofNullable(payload.fieldName))
            return field
        }

        /**
         * Picks one of three shapes: an amount entry when a currency is given; otherwise an
         * fmdValue entry for names starting with cus_FMD, ignoring case; otherwise a plain value
         * entry.
         */
        @JvmStatic
        fun toCustomField(payload: CustomFieldPayload): CustomField {
            val field = CustomField(true)
            val currency = payload.currency
            if (currency != null) {
                // Amount text that does not parse becomes null: 12.50 gives 12.50, while abc gives
                // null and the currency is still set. value is never written in this branch.
                val amount = payload.amount?.toBigDecimalOrNull()
                field.setPropertyValue(CustomField.amount, Decimals.ofNullable(amount))
                field.setPropertyValue(CustomField.currency, StringValues.ofNullable(currency))
                field.setPropertyValue(CustomField.fieldName, StringValues.ofNullable(payload.fieldName))
                return field
            }
            // Checked only when currency is null, so a cus_FMD field that has a currency takes the
            // amount branch. cus_fmdDate also matches here, since case is ignored.
            if (payload.fieldName.startsWith("cus_FMD", ignoreCase = true)) {
                field.setPropertyValue(CustomField.fmdValue, StringValues.ofNullable(payload.value))
                field.setPropertyValue(CustomField.fieldName, StringValues.ofNullable(payload.fieldName))
                return field
            }
            field.setPropertyValue(CustomField.value, StringValues.ofNullable(payload.value))
            field.setPropertyValue(CustomField.fieldName, StringValues.ofNullable(payload.fieldName))
            return field
        }
    }
}
