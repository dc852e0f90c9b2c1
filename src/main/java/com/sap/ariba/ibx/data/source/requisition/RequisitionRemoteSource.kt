/*
 * Implements the requisition data source against the remote service: each override makes one or
 * more RemoteServiceImpl calls, maps the response through the injected mappers and returns it
 * wrapped in Result, so callers get failures as values. Paged lookups wrap mapped lists in
 * AddressListResult and derive the last-page flag from the page size or from the server's total.
 * Calls that need field metadata run loadDefaults first and fetch the requisition only if it
 * succeeds. Line-item writes build entities in the companion builders through the file-level M0
 * helper, then pass them to the service or its aribaODataManager. No state is kept between calls
 * beyond the injected collaborators.
 */
package com.sap.ariba.ibx.data.source.requisition

import cartstate.CartEmpty
import cartstate.CartLoaded
import com.sap.ariba.ibx.domain.mapper.MapperHelper
import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Decimals
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CommodityCode
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DescriptionField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DescriptionPriceField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.LineItemFields
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.PurchaseOrgField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Quantity
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requisition
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionLineItem
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShortNameField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UnitOfMeasure
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import com.sap.ariba.ibx.api.ariba.data.service.requisition.MobileShipToPayload
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.domain.mapper.schemaValueList
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SubmitRequestToAriba
import com.sap.ariba.ibx.api.ariba.data.service.requisition.UpdateLineItemRequestToAriba
import com.sap.ariba.ibx.api.ariba.data.service.requisition.UpdateRequestToAriba
import com.sap.ariba.ibx.data.dto.noncatalog.NonCatalogItem
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItemDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.domain.mapper.CustomFieldPickerValueMapper
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.domain.mapper.RequisitionItemMapper
import com.sap.ariba.ibx.domain.mapper.RequisitionListItemMapper
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import odata.query.RequestOptions
import odata.query.DataValue
import odata.query.Property2
import odata.query.StructuredValue2
import app.http.CaseInsensitiveHeaders
import paging.AddressListResult

import java.math.BigDecimal
import java.util.concurrent.CancellationException

/**
 * The mappers are chosen per call. valueMapper, customFieldMapper and mobileShipToMapper cover
 * picker values, headerFieldMapper, lineFieldMapper, accountingFieldMapper and procurementMapper
 * build the four metadata sections, and accountMapper is a plain parameter with no field behind
 * it.
 */
class RequisitionRemoteSource(
    private val remoteService: RemoteServiceImpl,
    private val requisitionMapper: RequisitionItemMapper,
    private val listItemMapper: RequisitionListItemMapper,
    private val headerFieldMapper: DtoMapper,
    private val lineFieldMapper: DtoMapper,
    private val valueMapper: CustomFieldPickerValueMapper,
    private val itemMapper: DtoMapper,
    private val customFieldMapper: DtoMapper,
    private val mobileShipToMapper: DtoMapper,
    private val metadataUseCase: MultiSourceUseCase,
    accountMapper: DtoMapper,
    private val accountingFieldMapper: DtoMapper,
    private val procurementMapper: DtoMapper,
) : RequisitionDataSource {

    override suspend fun getRequisition(uniqueName: String) = runCatching {
        // The fetched line items go straight into DtoMapper.toApprovalFlow, and whatever that
        // returns becomes the success value.
        val total = remoteService.getLineItems(uniqueName)
        DtoMapper.toApprovalFlow(total)
    }

    override suspend fun addLineItem(requisitionID: String, version: Int, draft: ProductLineItemDraft, mobileShipToFields: Set<String>, accountingFields: Set<String>, customFields: Set<String>): Result<Unit> {
        return runCatching {
            // The request always asks for version + 1, so passing version 4 sends newVersion 5.
            // Note the field sets cross over: mobileShipToFields is sent as changedLineItemFields,
            // customFields as changedAccountingDetailFields and accountingFields as
            // changedAccountingSummaryFields.
            remoteService.updateLineItemInRequisition(
                UpdateLineItemRequestToAriba(
                    uniqueName = requisitionID,
                    newVersion = version + 1,
                    baseId = draft.baseId,
                    deliverTo = draft.deliverTo,
                    shipTo = draft.shipTo,
                    needBy = draft.needBy,
                    supplierPartId = draft.supplierPartId,
                    supplierPartAuxId = draft.supplierPartAuxId,
                    customFieldPayloads = draft.customFieldPairs,
                    accountingFieldPayloads = draft.accountingFieldPairs,
                    supplier = draft.supplier,
                    description = draft.description,
                    commodityCode = draft.commodityCode,
                    unitOfMeasure = draft.unitOfMeasure,
                    changedLineItemFields = mobileShipToFields,
                    changedAccountingDetailFields = customFields,
                    changedAccountingSummaryFields = accountingFields,
                )
            )
        }
    }

    override suspend fun loadAllRequisitions(pagination: Pagination): Result<AddressListResult<RequisitionItem>> = runCatching {
        val response = remoteService.getTodoCategories(pagination)
        val todoItems = MapperHelper.a(requisitionMapper, response)
        // totalCount is only the size of this page, not a server total. With pageSize 20, a page
        // of 20 items gives isLastPage false even when nothing follows, so one more request that
        // returns fewer items ends the paging.
        AddressListResult(items = todoItems, page = pagination.page, totalCount = todoItems.size, isLastPage = todoItems.size < pagination.pageSize)
    }

    override suspend fun editRequisition(uniqueName: String, fieldName: String, pagination: Pagination, version: Int, parentUniqueName: String): Result<AddressListResult<CustomFieldPickerValue>> {
        return runCatching {
            val lineItems = remoteService.getChooserValues(uniqueName, fieldName, pagination, version, parentUniqueName).schemaValueList
            val mapper = itemMapper
            // The cast is unchecked, so a mapper that yields another type fails only later, where
            // an element is read.
            val mappedLineItems = MapperHelper.a(mapper, lineItems) as List<CustomFieldPickerValue>
            val totalCount = mappedLineItems.size
            // The last-page rule is the same as in loadAllRequisitions: fewer items than pageSize
            // ends paging, and a full page never does.
            val isLastPage = mappedLineItems.size < pagination.pageSize
            AddressListResult(mappedLineItems, pagination.page, totalCount, isLastPage)
        }
    }

    override suspend fun deleteDraft(localId: String): Result<RequisitionItem> {
        return runCatching {
            // The remote requisition with its line items is fetched by localId and mapped without
            // field metadata. Nothing is deleted here.
            remoteService.getRequisitionWithLineItems(localId).let { requisitionMapper.mapRequisition(it) }
        }
    }

    override suspend fun loadPage(
        page: Int, pageSize: Int
    ): Result<AddressListResult<RequisitionListItem>> {
        // Pages are 1-based. Page 3 with pageSize 20 gives skip 40, and page 1 gives skip 0.
        val skip = (page - 1) * pageSize
        return runCatching {
            val total = remoteService.getRequisitionsPage(skip, pageSize)
            val items = Requisition.CREATOR.toList(total.f()).map { listItemMapper.mapListItem(it) }
            // The total comes from the response. With skip 40, 15 items and a total of 55, 40 + 15
            // >= 55 marks the last page, and >= also stops paging when the server reports fewer
            // than already seen.
            AddressListResult(
                items = items, page = page, totalCount = total.g().toInt(), isLastPage = skip + items.size >= total.g().toInt()
            )
        }
    }

    override suspend fun deleteRequisition(requisitionID: String): Result<Unit> {
        return runCatching {
            // The entity carries only its unique name as a key, built with the same
            // Requisition(true) constructor the payload builders use.
            val requisition = Requisition(true).apply { setUniqueName(requisitionID) }
            val dataService = remoteService.aribaODataManager
            // The call goes through aribaODataManager directly instead of a RemoteServiceImpl
            // method, with empty headers and default request options.
            dataService.o().g(requisition, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
        }
    }

    override suspend fun submitRequisition(draft: RequisitionDraft) = runCatching {
        // A blank base id, empty or whitespace only, sends a null ship-to payload. Any other id is
        // sent with its value field set to an empty string.
        val mobileShipToPayload = if (draft.mobileShipToBaseId.isNotBlank()) {
            MobileShipToPayload().apply { baseId = draft.mobileShipToBaseId; value = "" }
        } else {
            null
        }
        remoteService.saveRequisitionField(
            SubmitRequestToAriba(
                uniqueName = draft.uniqueName,
                newVersion = draft.version + 1,
                needByDate = draft.needByDate,
                holdTillDate = draft.holdTillDate,
                deliverTo = draft.deliverTo,
                name = draft.name,
                mobileShipToPayload = mobileShipToPayload,
                customFieldPayloads = draft.customFieldPayloads
            )
        )
    }

    override suspend fun saveDraft(draft: RequisitionDraft, customFields: Set<String>): Result<Unit> {
        return runCatching {
            val mobileShipToPayload: MobileShipToPayload? = if (draft.mobileShipToBaseId.isNotBlank()) {
                MobileShipToPayload().apply {
                    baseId = draft.mobileShipToBaseId;
                    value = ""
                }
            } else {
                null
            }
            // This matches submitRequisition but goes through updateRequisition and also reports
            // customFields as changedHeaderFields. Both bump the draft version by one.
            remoteService.updateRequisition(
                UpdateRequestToAriba(
                    uniqueName = draft.uniqueName,
                    newVersion = draft.version + 1,
                    needByDate = draft.needByDate,
                    holdTillDate = draft.holdTillDate,
                    deliverTo = draft.deliverTo,
                    name = draft.name,
                    mobileShipToPayload = mobileShipToPayload,
                    customFieldPayloads = draft.customFieldPayloads,
                    changedHeaderFields = customFields
                )
            )
        }
    }

    override suspend fun refreshRequisitions(): Result<Unit> {
        // The Result only reports whether createDraftLineItem threw, and any value it returns is
        // dropped.
        return runCatching { remoteService.createDraftLineItem() }
    }

    override suspend fun updateLineItem(localId: String, reason: String?): Result<Unit> {
        return runCatching {
            // localId and the optional reason go unchanged to approveRequisition. A null reason is
            // passed through as null.
            remoteService.approveRequisition(localId, reason)
        }
    }

    override suspend fun copyRequisition(fieldName: String, type: String, pagination: Pagination): Result<AddressListResult<CustomFieldPickerValue>> {
        return runCatching {
            val lineItems = remoteService.getRequisitionValue(fieldName, type, pagination).schemaValueList
            val items: List<CustomFieldPickerValue> = when {
                // The "cus_FMD" match ignores case, while "MobileShipTo" must match exactly. Any
                // other type, including "mobileshipto", falls through to valueMapper.
                type.equals("cus_FMD", ignoreCase = true)-> MapperHelper.a(customFieldMapper, lineItems)
                type == "MobileShipTo" -> MapperHelper.a(mobileShipToMapper, lineItems)
                else -> MapperHelper.a(valueMapper, lineItems)
            } as List<CustomFieldPickerValue>
            val totalCount = items.size
            val isLastPage = items.size < pagination.pageSize
            AddressListResult(items, pagination.page, totalCount, isLastPage)
        }
    }

    override suspend fun searchLineItems(uniqueName: String, localId: Int, fieldName: String, version: Int): Result<RequisitionItem> {
        return runCatching {
            // All four arguments are forwarded to getRequisitionByVersion, and the response is
            // mapped without field metadata.
            remoteService.getRequisitionByVersion(uniqueName, localId, fieldName, version).let { requisitionMapper.mapRequisition(it) }
        }
    }

    override suspend fun loadRequisitions() = runCatching {
        // Each of these three loaders differs only in the header field name it passes. A failed
        // remote call inside getHeaderFieldValues becomes a failed Result here.
        getHeaderFieldValues("BusinessUnit", valueMapper::mapList)
    }

    override suspend fun loadDrafts() = runCatching {
        getHeaderFieldValues("CompanyCode", valueMapper::mapList)
    }

    override suspend fun loadCategories() = runCatching {
        getHeaderFieldValues("ProcurementUnit", valueMapper::mapList)
    }

    // Loads the chooser values of a header field and maps them with the given mapper
    @Suppress("UNCHECKED_CAST")
    private fun <T, R> getHeaderFieldValues(
        fieldName: String,
        mapList: (List<T>) -> List<R>,
    ): AddressListResult<R> {
        // fieldName goes in the type position of getRequisitionValue, with null for the field name
        // and the pagination, so the whole list comes back in one response.
        val values = remoteService.getRequisitionValue(null, fieldName, null).schemaValueList as List<T>
        val items = mapList(values)
        // Page 0 with isLastPage true tells paging callers there is nothing more to request.
        return AddressListResult(items, 0, items.size, true)
    }

    override suspend fun getLineItem(requisitionID: String, version: Int): Result<Unit> {
        return runCatching { remoteService.getLineItem(version, requisitionID) }
    }

    override suspend fun loadLineItems(baseId: String, quantity: Int): Result<String> {
        return runCatching {
            // quantity goes into the totalCost slot and becomes the line's quantity, and baseId
            // becomes the line's base id. No requisition is linked, so the service creates a new
            // one and returns its string result.
            val payload = buildCreatePayload(quantity, baseId)
            remoteService.createRequisition(payload)
        }
    }

    override suspend fun searchItems(
        totalCost: Int,
        costCenter: String,
        searchItem: String,
    ): Result<Unit> {
        return runCatching {
            // costCenter becomes the line's base id and searchItem becomes the requisition unique
            // name, which also gets an empty name field. totalCost is written as the line
            // quantity.
            val requisition = buildCreatePayload(totalCost, costCenter, searchItem)
            val dataService = remoteService.aribaODataManager
            // The built entity is sent through the data service's o().f call with empty headers
            // and default options. The block below reads the same instance afterwards.
            dataService.o().f(requisition, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
            // Post-update handling of the entity's state flags
            if (requisition.b1(67108864)) {
                val properties = requisition.u.o
                val count = properties.w()
                // A count of zero skips the loop. Each property whose n is false is passed to R0,
                // and properties with n set are left alone.
                for (index in 0 until count) {
                    val property = properties.W(index)
                    if (!property.n) {
                        requisition.R0(property)
                    }
                }
                dataService.q(requisition)
                requisition.L0(false)
                requisition.k1(2, true)
                // This k1 call passes false for the same constant that gated the block, after the
                // q, L0 and k1(2, true) calls. The same sequence runs in updateNonCatalogItem, so
                // changes should be kept in step.
                requisition.k1(67108864, false)
            }
        }
    }

    /**
     * If metadata loading fails, that failure is returned and no requisition calls are made.
     * mapCatching turns any exception from the lambda into a failed Result.
     */
    override suspend fun removeLineItem(version: Int) =
        getRequisitionFieldsMetadata().mapCatching { details ->
            val response = remoteService.getRequisitionsPage(0, version)
            // The page size is the version argument, starting at skip 0, and only COMPOSING
            // requisitions are kept.
            val drafts = Requisition.CREATOR.toList(response.f()).map { listItemMapper.mapListItem(it) }
                .filter { it.status == RequisitionStatus.COMPOSING }
            // An unparsable timeUpdated counts as 0, so "1700" beats "abc". On a tie, maxByOrNull
            // keeps the first match. No composing requisition gives CartEmpty without a details
            // call.
            val draft = drafts.maxByOrNull { it.timeUpdated.toLongOrNull() ?: 0L }
                ?: return@mapCatching CartEmpty
            // Only the newest draft is fetched in full and mapped with the metadata loaded
            // earlier.
            val requisitionWithDetails =
                remoteService.getRequisitionWithDetails(draft.requisitionID)
            CartLoaded(requisitionMapper.mapRequisitionWithMetadata(requisitionWithDetails, details))
        }

    /**
     * The payload has no requisition link, and the service's string result is returned as is.
     */
    override suspend fun addNonCatalogItem(item: NonCatalogItem): Result<String> {
        return runCatching {
            val payload = buildNonCatalogPayload(item)
            val requisition = remoteService.createRequisition(payload)
            requisition
        }
    }

    override suspend fun updateNonCatalogItem(requisitionID: String, item: NonCatalogItem): Result<Unit> {
        return runCatching {
            // Passing requisitionID links the line to that requisition. The rest of the payload is
            // the same as for addNonCatalogItem.
            val payload = buildNonCatalogPayload(item, requisitionID)
            val dataService = remoteService.aribaODataManager
            dataService.o().f(payload, CaseInsensitiveHeaders.EMPTY, RequestOptions.DEFAULT)
            // Post-update handling of the entity's state flags
            if (payload.b1(67108864)) {
                val properties = payload.u.o
                val count = properties.w()
                for (index in 0 until count) {
                    val property = properties.W(index)
                    if (!property.n) {
                        payload.R0(property)
                    }
                }
                dataService.q(payload)
                payload.L0(false)
                payload.k1(2, true)
                payload.k1(67108864, false)
            }
        }
    }

    override suspend fun setRequisitionType(action: String, type: RequisitionType): Result<RequisitionItem> {
        // Result.map does not catch exceptions thrown inside its lambda, so a failed fetch or
        // mapping lands in these catch blocks. action is used as the requisition identifier.
        return try {
            getRequisitionFieldsMetadata().map { metadata ->
                val requisitionWithDetails = remoteService.getRequisitionWithDetails(action)
                requisitionMapper.mapRequisitionWithMetadata(requisitionWithDetails, metadata)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun loadApprovals(s: String, proxyId: String): Result<Unit> = runCatching {
        remoteService.rejectRequisition(s, proxyId)
    }

    override suspend fun loadCurrencies(): Result<RequisitionItem> {
        return try {
            getRequisitionFieldsMetadata().map { metadata ->
                val requisitionWithMetadata = remoteService.getRequisitionByName(null)
                requisitionMapper.mapRequisitionWithMetadata(requisitionWithMetadata, metadata)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Metadata is loaded again on every call, with nothing cached between calls.
     */
    private suspend fun getRequisitionFieldsMetadata() = loadDefaults()

    override suspend fun loadDefaults(): Result<RequisitionFieldsMetadata> = runCatching {
        // getOrThrow turns a failed metadata load into an exception, which the enclosing
        // runCatching reports as this method's failure.
        val requisitionFields = metadataUseCase.execute(false).getOrThrow()
        // All four sections are built from the same requisitionFields by their own mappers.
        // Accounting summary comes from accountingFieldMapper and accounting detail from
        // procurementMapper.
        RequisitionFieldsMetadata(
            headerFieldsMetadata = headerFieldMapper.toItems(requisitionFields),
            lineItemFieldsMetadata = lineFieldMapper.toItems(requisitionFields),
            accountingSummaryFieldsMetadata = accountingFieldMapper.toItems(requisitionFields),
            accountingDetailFieldsMetadata = procurementMapper.toItems(requisitionFields),
        )
    }

    override suspend fun createRequisition(localId: String, fieldName: String, pagination: Pagination, draftHeader: String, active: Int, query: String, data: String): Result<AddressListResult<CustomFieldPickerValue>> {
        return runCatching {
            // The service takes the arguments in a different order from this signature: active
            // comes before draftHeader, and data before query.
            val items = remoteService.searchChooserValues(localId, fieldName, pagination, active, draftHeader, data, query).schemaValueList
            val mappedItems = MapperHelper.a(itemMapper, items) as List<CustomFieldPickerValue>
            val totalCount = mappedItems.size
            val isLastPage = mappedItems.size < pagination.pageSize
            AddressListResult(mappedItems, pagination.page, totalCount, isLastPage)
        }
    }

    /**
     * Each pair is turned into a SearchScope, with its key as the id and its name as the display
     * name.
     */
    override suspend fun getApprovalHistory(fileName: String, type: String) = runCatching {
        remoteService.getChooserValuePairs(fileName, type).map { SearchScope(id = it.key, displayName = it.name) }
    }

    override suspend fun withdrawRequisition(localId: String): Result<Unit> {
        // Only whether getRequisitionState throws reaches the caller.
        return runCatching { remoteService.getRequisitionState(localId) }
    }

    companion object {

        /**
         * Builds a non-catalog line from the item's short name, commodity code, description,
         * quantity, price and currency, unit of measure and supplier. A null requisitionUniqueName
         * leaves the line unlinked.
         */
        private fun buildNonCatalogPayload(
            item: NonCatalogItem,
            requisitionUniqueName: String? = null,
        ): RequisitionLineItem {
            return RequisitionLineItem(true).apply {
                if (requisitionUniqueName != null) {
                    M0(RequisitionLineItem.requisitionField, Requisition(true).apply {
                        setUniqueName(requisitionUniqueName)
                    })
                }
                val lineItemFields = LineItemFields(true).apply {
                    M0(LineItemFields.nonCatalog, BooleanValues.ofNullable(true))
                    M0(LineItemFields.shortNameField, ShortNameField(true).apply {
                        M0(ShortNameField.valueField, StringValues.ofNullable(item.shortName))
                    })
                    M0(LineItemFields.commodityCodeField, CommodityCode(true).apply {
                        M0(CommodityCode.valueField, StringValues.ofNullable(item.commonCommodityCodeId.id))
                    })
                    M0(LineItemFields.descriptionField, DescriptionField(true).apply {
                        M0(DescriptionField.valueField, StringValues.ofNullable(item.description))
                    })
                    M0(LineItemFields.quantityField, Quantity(true).apply {
                        // The quantity goes through toLong before BigDecimal.valueOf, so 3 is
                        // written as the decimal 3.
                        M0(Quantity.value, Decimals.ofNullable(BigDecimal.valueOf(item.quantity.toLong())))
                    })
                    M0(LineItemFields.descriptionPriceField, DescriptionPriceField(true).apply {
                        M0(DescriptionPriceField.amountField, Decimals.ofNullable(item.price))
                        M0(DescriptionPriceField.currencyField, StringValues.ofNullable(item.currencyCode))
                    })
                    M0(LineItemFields.unitOfMeasureField, UnitOfMeasure(true).apply {
                        M0(UnitOfMeasure.baseId, StringValues.ofNullable(item.unitOfMeasureId.baseId))
                        M0(UnitOfMeasure.value, StringValues.ofNullable(item.unitOfMeasureId.id))
                    })
                    // The supplier's base id and id are written into a PurchaseOrgField entity.
                    M0(LineItemFields.supplierField, PurchaseOrgField(true).apply {
                        M0(PurchaseOrgField.baseIdKey, StringValues.ofNullable(item.supplierId.baseId))
                        M0(PurchaseOrgField.valueKey, StringValues.ofNullable(item.supplierId.id))
                    })
                }
                // Both builders tag the line with the same fixed originating-system string.
                M0(RequisitionLineItem.originatingSystemField, StringValues.ofNullable("AribaShoppingApp"))
                // The nested fields object is fully filled in before it is attached to the line.
                M0(RequisitionLineItem.lineItemFields, lineItemFields)
            }
        }

        /**
         * Only base id, kit flag false, quantity and originating system are set, plus the
         * requisition link when requisitionUniqueName is not null.
         */
        private fun buildCreatePayload(
            totalCost: Int,
            uniqueName: String,
            requisitionUniqueName: String? = null,
        ): RequisitionLineItem {
            return RequisitionLineItem(true).apply {
                M0(RequisitionLineItem.baseIdField, StringValues.ofNullable(uniqueName))
                M0(RequisitionLineItem.kitField, BooleanValues.ofNullable(false))
                requisitionUniqueName?.let {
                    M0(RequisitionLineItem.requisitionField, Requisition(true).apply {
                        setUniqueName(it)
                        // An empty name is sent alongside the unique name whenever a link is made.
                        M0(Requisition.nameField, StringValues.ofNullable(""))
                    })
                }
                val lineItemFields = LineItemFields(true).apply {
                    M0(LineItemFields.quantityField, Quantity(true).apply {
                        // Int.toBigDecimal keeps the value exact, so 2 becomes the decimal 2.
                        M0(Quantity.value, Decimals.ofNullable(totalCost.toBigDecimal()))
                    })
                }
                M0(RequisitionLineItem.originatingSystemField, StringValues.ofNullable("AribaShoppingApp"))
                M0(RequisitionLineItem.lineItemFields, lineItemFields)
            }
        }
    }
}

/** Sets one property of the entity being built (the name the builders above use). */
private fun StructuredValue2.M0(property: Property2?, value: DataValue?) = setPropertyValue(property!!, value)

/** The entity handles under the names the builders above use. */
private val LineItemFields.Companion.nonCatalog get() = nonCatalogField
/**
 * The builders write the commodity code through this name into commonCommodityCodeField.
 */
private val LineItemFields.Companion.commodityCodeField get() = commonCommodityCodeField
/**
 * Inside the builders' apply blocks, RequisitionLineItem.lineItemFields resolves to this companion
 * extension and names lineItemFieldsField.
 */
private val RequisitionLineItem.Companion.lineItemFields get() = lineItemFieldsField
