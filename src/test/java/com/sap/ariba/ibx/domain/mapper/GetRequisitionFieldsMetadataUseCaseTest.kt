/*
 * Builds the field-metadata use case from pieces the app's modules provide and checks the four
 * groups it returns. The parts are the config module, serializer and coroutine scope, over a
 * schema store that reads bundled data. The secure-store access use case reads the stored field
 * sets, the multi-source use case gathers them, and the mapper of four DtoMappers turns them into
 * one RequisitionFieldsMetadata. Each group is compared as ordered pairs of field name and
 * metadata type name, so both order and type label must match.
 */
package com.sap.ariba.ibx.domain.mapper

import androidx.test.core.app.ApplicationProvider
import app.action.DynatraceLogger
import app.errors.ErrorForwarder
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.domain.securestore.FieldSchemaProvider
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.usecase.securestore.SecureStoreAccessUseCase
import com.sap.ariba.ibx.global.di.AppServicesModule
import common.AppDataSource
import configmodule.ConfigModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The forms' field metadata, as ViewModelComponent.createRequisitionFieldsMapper wires it (DtoMapper 12, 13, 3, 2
 * over the stored field sets), here over the demo schema: each group comes back with its fields, and the shipping
 * set, stored on its own, joins the line-item fields.
 */
@RunWith(RobolectricTestRunner::class)
class GetRequisitionFieldsMetadataUseCaseTest {
    @Test
    fun storedFieldSetsComeBackAsTheFourGroups() = runBlocking {
        val module = ConfigModule()
        // One forwarder is shared by all three use cases, so each reports errors to the same
        // place.
        val errors = ErrorForwarder()
        val dependencies = AppServicesModule.provideCoroutineScope(module)
        val store = FieldSchemaProvider(AppDataSource(ApplicationProvider.getApplicationContext(), AppServicesModule.provideSerializer(module)))
        val useCase = GetRequisitionFieldsMetadataUseCase(
            MultiSourceUseCase(SecureStoreAccessUseCase(errors, dependencies, store, DynatraceLogger(), 0), errors, dependencies),
            MultiTypeMapper(DtoMapper(12), DtoMapper(13), DtoMapper(3), DtoMapper(2)),
            errors,
            dependencies,
        )

        // The result is generic and is cast to the metadata type; a wrong result type fails here
        // with ClassCastException.
        val metadata = useCase().getOrThrow() as RequisitionFieldsMetadata

        // A local extension that turns a group into name and type-name pairs so each group can be
        // checked in one assertion.
        fun List<FieldMetadata>.names() = map { it.fieldName to it.metadataType.name }
        assertEquals(
            listOf("Name", "BillTo", "MobileShipTo", "Requester", "DeliverTo", "NeedBy", "ProcurementUnit").map { it to "Header" },
            metadata.headerFieldsMetadata.names(),
        )
        // NeedBy is also in the header group, so one field name can appear in more than one group.
        assertEquals(
            listOf("Supplier", "Description.UnitOfMeasure", "Description.CommonCommodityCode", "NeedBy", "ShipTo").map { it to "LineItem" },
            metadata.lineItemFieldsMetadata.names(),
        )
        assertEquals(listOf("AccountAssignment" to "AccountingSummary"), metadata.accountingSummaryFieldsMetadata.names())
        // The detail fields must keep this order.
        assertEquals(listOf("CostCenter" to "AccountingDetails", "Amount" to "AccountingDetails"), metadata.accountingDetailFieldsMetadata.names())
    }
}
