/*
 * Builds OData queries against the requisitions entity set and runs them through a swappable
 * metadata provider, returning a requisition's header, line items, comments, cost centers and
 * shipping addresses, or a page of requisitions. Most fetch methods key the set by a GUID parsed
 * from the requisition id, then narrow the query to a navigation path or add paging and ordering,
 * and finally call executeQuery synchronously on the current provider. The provider reference is
 * shared mutable state: the constructor takes the holder's current serviceState value, and a
 * coroutine launched on the application scope overwrites it with each later emission, so every
 * query uses whichever instance was assigned last. Collection results are copied into a new
 * ArrayList, while single-entity results are type-checked and a mismatch is thrown as a cast
 * exception.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.service

import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.CostCenter
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.DeliveryAddress
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.EntitySets
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionMetadataProvider
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionEntity
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionItemMetadata2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import provider.ManagerProviderHolder
import odata.query.DataPath
import odata.query.EntityKey
import odata.query.GuidValue
import odata.query.QueryBuilder
import odata.query.QueryResult
import odata.support.StringUtils
import odata.support.WrappedList

class RequisitionServiceImpl(applicationScope: CoroutineScope, b360ODataManagerProvider: ManagerProviderHolder) {
    /**
     * Initialised from serviceState.value so that queries have a provider even before the launched
     * collector first runs.
     */
    var odataManager: RequisitionMetadataProvider = b360ODataManagerProvider.manager.serviceState.value

    /** The data service that the repository runs its own queries on. */
    val dataHolder: RequisitionMetadataProvider get() = odataManager
    init {
        // Keeps the service in sync with the provider's current instance.
        applicationScope.launch {
            // collect suspends until the flow completes or applicationScope is cancelled,
            // assigning each emitted instance to odataManager in turn.
            b360ODataManagerProvider.manager.serviceState.collect { odataManager = it }
        }
    }

    /**
     * Navigates from the keyed requisition to its cost centers and returns every result in the
     * order received; an empty result yields an empty list, and the !! throws if
     * costCentersProperty is null.
     */
    fun fetchBillingDetails(requisitionId: String): kotlin.collections.ArrayList<CostCenter?> {
        val query = QueryBuilder().apply {
            entitySet = EntitySets.requisitions
            // An unparsable id falls back to a random GUID.
            entityKey = RequisitionEntity.buildReqIdQuery(GuidValue().apply { value = StringUtils.toUuid(requisitionId) ?: StringUtils.newUuid() })
            expression = RequisitionEntity.costCentersProperty!!.toDataPath()
        }
        val result = odataManager.executeQuery(query, null, null)
        val costCenters = WrappedList<CostCenter>(result.resultList)
        // The list is presized to the wrapped list's size and typed with nullable elements to
        // match the declared return type.
        val response = kotlin.collections.ArrayList<CostCenter?>(costCenters.size)
        for (item in costCenters) {
            response.add(item)
        }
        return response
    }

    /** sortOrder is the line item whose comments are read (the name the repository's block passes it under). */
    fun fetchLineItemComments(skip: Int, requisitionId: String, sortOrder: String): QueryResult {
        val query = QueryBuilder().apply {
            entitySet = EntitySets.requisitions
            entityKey = RequisitionEntity.buildReqIdQuery(GuidValue().apply { value = StringUtils.toUuid(requisitionId) ?: StringUtils.newUuid() })
            expression = DataPath().apply {
                property = RequisitionEntity.lineItemsProperty
                // The sortOrder argument supplies the LineItemId key and is parsed with the same
                // GUID fallback as the requisition id.
                keyPredicate = EntityKey().apply { put("LineItemId", GuidValue().apply { value_ = StringUtils.toUuid(sortOrder) ?: StringUtils.newUuid() }) }
            }.appendSegment(RequisitionItemMetadata2.comments!!)
            // The caller's skip becomes top (the $skip), while limit (the $top) stays fixed at 5.
            this.limit = 5
            top = skip
            // With hasSkip set, a caller passing skip = 10 asks for at most 5 comments starting
            // after the first 10.
            hasSkip = true
        }
        val result = odataManager.executeQuery(query, null, null)
        return result
    }

    /**
     * Pages the requisition-level comments the same way fetchLineItemComments pages one line
     * item's comments, using the comments navigation property directly.
     */
    fun fetchHeaderComments(skip: Int, requisitionId: String): QueryResult {
        val query = QueryBuilder().apply {
            entitySet = EntitySets.requisitions
            entityKey = RequisitionEntity.buildReqIdQuery(GuidValue().apply { value = StringUtils.toUuid(requisitionId) ?: StringUtils.newUuid() })
            expression = RequisitionEntity.commentsProperty!!.toDataPath()
            this.limit = 5
            top = skip
            hasSkip = true
        }
        val result = odataManager.executeQuery(query, null, null)
        return result
    }

    /**
     * Addresses one line item by its LineItemId under the requisition, and the expand makes the
     * response include the item's accountAssignments.
     */
    fun fetchLineItemDetails(requisitionId: String, lineItemId: String): RequisitionItemMetadata2 {
        val query = QueryBuilder().apply {
            entitySet = EntitySets.requisitions
            entityKey = RequisitionEntity.buildReqIdQuery(GuidValue().apply { value = StringUtils.toUuid(requisitionId) ?: StringUtils.newUuid() })
            expression = DataPath().apply {
                property = RequisitionEntity.lineItemsProperty
                key = EntityKey().apply { add("LineItemId", GuidValue().apply { value = StringUtils.toUuid(lineItemId) ?: StringUtils.newUuid() }) }
            }
            setExpand(RequisitionItemMetadata2.accountAssignments)
        }
        // getRequiredEntity takes the single entity from the result, which is then checked against
        // the expected line-item type.
        val result = odataManager.executeQuery(query, null, null).getRequiredEntity()
        if (result !is RequisitionItemMetadata2) {
            // A result of any other type is turned into an exception carrying the expected type
            // name.
            throw StringUtils.castException(result, "com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionItems")
        }
        return result
    }

    fun fetchLineItems(requisitionId: String): kotlin.collections.ArrayList<RequisitionItemMetadata2?> {
        val query = QueryBuilder().apply {
            entitySet = EntitySets.requisitions
            entityKey = RequisitionEntity.buildReqIdQuery(GuidValue().apply { value = StringUtils.toUuid(requisitionId) ?: StringUtils.newUuid() })
            expression = RequisitionEntity.lineItemsProperty!!.toDataPath()
        }
        val result = odataManager.executeQuery(query, null, null)
        val lineItems = WrappedList<RequisitionItemMetadata2>(result.resultList)
        val response = kotlin.collections.ArrayList<RequisitionItemMetadata2?>(lineItems.size)
        for (item in lineItems) {
            response.add(item)
        }
        return response
    }

    /**
     * With no expression, the query addresses the keyed requisition itself rather than one of its
     * navigation properties.
     */
    fun fetchRequisitionHeader(requisitionId: String): RequisitionEntity {
        val query = QueryBuilder().apply {
            entityKey = RequisitionEntity.buildReqIdQuery(GuidValue().apply { value = StringUtils.toUuid(requisitionId) ?: StringUtils.newUuid() })
            entitySetIfAbsent = EntitySets.requisitions
        }
        val result = odataManager.executeQuery(query, null, null)
        val entity = result.getRequiredEntity()
        if (entity !is RequisitionEntity) {
            throw StringUtils.castException(entity, "com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.Requisitions")
        }
        return entity
    }

    /**
     * Returns one page of at most 20 requisitions; for example, skip = 40 asks for entries 41 to
     * 60.
     */
    fun fetchRequisitionList(skip: Int): QueryResult {
        val query = QueryBuilder().apply {
            entitySet = EntitySets.requisitions
            // The caller's skip becomes top (the $skip), while limit (the $top) stays fixed at 20.
            this.limit = 20
            top = skip
            // Ordering by modifiedAt gives successive skip values a consistent sequence to page
            // through.
            orderBy(RequisitionEntity.modifiedAtProperty)
            hasSkip = true
        }
        val result = odataManager.executeQuery(query, null, null)
        return result
    }

    /**
     * Follows the same path-and-copy pattern as fetchBillingDetails, but reads the
     * shippingAddresses navigation property and returns DeliveryAddress entries.
     */
    fun fetchShippingAddress(requisitionId: String): kotlin.collections.ArrayList<DeliveryAddress?> {
        val query = QueryBuilder().apply {
            entitySet = EntitySets.requisitions
            entityKey = RequisitionEntity.buildReqIdQuery(GuidValue().apply { value = StringUtils.toUuid(requisitionId) ?: StringUtils.newUuid() })
            expression = RequisitionEntity.shippingAddressesProperty!!.toDataPath()
        }
        val result = odataManager.executeQuery(query, null, null)
        val addresses = WrappedList<DeliveryAddress>(result.resultList)
        val response = kotlin.collections.ArrayList<DeliveryAddress?>(addresses.size)
        for (item in addresses) {
            response.add(item)
        }
        return response
    }
}
