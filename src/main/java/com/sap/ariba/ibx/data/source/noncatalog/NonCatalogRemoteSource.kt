/*
 * Fetches non-catalog lookup values (commodity codes, suppliers and units of measure) from the
 * remote data service and turns them into one page of mapped results. Each public getter passes a
 * fixed ClassName string and its own mapper to fetchValues, wrapped in runCatching so any
 * exception comes back as Result.failure. fetchValues builds a single query with page size, skip
 * and optional search text, addresses one entity of nonCatalogRequisitionValues by its ClassName
 * key, and reads that entity's value set. It then casts every entry and hands the list to the
 * mapper. Paging fields are derived only from the size of the mapped list.
 */
package com.sap.ariba.ibx.data.source.noncatalog

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueSet as ClassNameField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntitySets
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ClassNameField as NonCatalogRequisitionValue
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import com.sap.ariba.ibx.domain.mapper.CommodityCodeValueMapper
import com.sap.ariba.ibx.domain.mapper.SupplierValueMapper
import com.sap.ariba.ibx.domain.mapper.UnitOfMeasureValueMapper
import odata.query.EntityKey as N0
import odata.query.QueryBuilder
import support.CastErrors
import paging.AddressListResult

/** OData implementation of [NonCatalogSource]; looks up the values by their ClassName key. */
class NonCatalogRemoteSource(
    private val remoteService: RemoteServiceImpl,
    private val supplierMapper: SupplierValueMapper,
    private val commodityCodeMapper: CommodityCodeValueMapper,
    private val unitOfMeasureMapper: UnitOfMeasureValueMapper,
) : NonCatalogSource {
    /**
     * The three getters differ only in the ClassName string and the mapper, and runCatching also
     * catches the cast error thrown inside fetchValues.
     */
    override suspend fun getCommodityCodeValues(pagination: Pagination, searchQuery: String) = runCatching {
        fetchValues("Description.CommonCommodityCode", pagination, searchQuery, commodityCodeMapper::mapList)
    }

    override suspend fun getSupplierValues(pagination: Pagination, searchQuery: String) = runCatching {
        fetchValues("Supplier", pagination, searchQuery, supplierMapper::mapList)
    }

    override suspend fun getUnitOfMeasureValues(pagination: Pagination, searchQuery: String) = runCatching {
        fetchValues("Description.UnitOfMeasure", pagination, searchQuery, unitOfMeasureMapper::mapList)
    }

    /**
     * Generic over the mapped item type, and the mapper receives the raw entries in the order the
     * service returned them.
     */
    private fun <T> fetchValues(
        className: String,
        pagination: Pagination,
        searchQuery: String,
        mapper: (List<ClassNameField>) -> List<T>,
    ): AddressListResult<T> {
        val query = QueryBuilder()
        query.i(NonCatalogRequisitionValue.values.e0(ClassNameField.attributes))
        query.h("top", pagination.pageSize.toString())
        query.h("skip", pagination.skip.toString())
        // An empty or whitespace-only search adds no search option, so the whole value set is
        // paged.
        if (!searchQuery.isBlank()) {
            query.h("chooserFieldAttributeValue", searchQuery)
        }
        val dataService = remoteService.dataService

        // Single entity addressed by its ClassName key
        val key = N0()
        key.b("ClassName", StringValues.ofNullable(className))
        query.r(key)
        query.l(EntitySets.nonCatalogRequisitionValues)
        val entity = dataService.k(query, null, null).h()
        // Any other entity type is rejected by throwing the CastErrors.f result, which the
        // caller's runCatching reports as a failure.
        if (entity !is NonCatalogRequisitionValue) {
            throw CastErrors.f(entity, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.NonCatalogRequisitionValue")
        }
        val valuesData = NonCatalogRequisitionValue.values.C(entity)
        val valueList = MetadataUtils.asValueList(valuesData, valuesData)
        // Each entry is cast with as, so an entry of another type throws ClassCastException and
        // aborts the whole fetch.
        val items = ArrayList<ClassNameField>(valueList.b())
        for (item in valueList) {
            items.add(item as ClassNameField)
        }

        // totalCount is this page's mapped size, not a server total, and isLastPage holds only
        // when fewer than pageSize items came back: with pageSize 20, 13 items give true, while
        // exactly 20 give false, so one more load runs and may return empty.
        val list = mapper(items)
        return AddressListResult(
            items = list,
            page = pagination.page,
            totalCount = list.size,
            isLastPage = list.size < pagination.pageSize,
        )
    }
}

/** The value-set navigation of a non-catalog value entity, and the values of each set. */
private val NonCatalogRequisitionValue.Companion.values get() = schemaValuesSetField
private val ClassNameField.Companion.attributes get() = ClassNameField.schemaValueSetKey
