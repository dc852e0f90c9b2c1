/*
 * Builds by hand the chain that reads field-set schemas in demo mode: an AppDataSource over the
 * app context and the app serializer, a FieldSchemaProvider over it, a SecureStoreAccessUseCase,
 * and a MultiSourceUseCase around that. It then checks the five field sets the chain yields, in
 * order, with ShipTo alone in the shipping set and absent from the line-item set.
 */
package com.sap.ariba.ibx.domain.securestore

import androidx.test.core.app.ApplicationProvider
import app.action.DynatraceLogger
import app.errors.ErrorForwarder
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.usecase.securestore.SecureStoreAccessUseCase
import com.sap.ariba.ibx.global.di.AppServicesModule
import com.sap.ariba.ibx.schema.FieldSetSchema
import common.AppDataSource
import configmodule.ConfigModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * In demo mode the singleton component's secure store is the bundled schema (SwitchingProvider3
 * id 18), read through the use case that AppComponent.createSecureStoreUseCase wires.
 */
@RunWith(RobolectricTestRunner::class)
class DemoFieldSchemaTest {
    @Test
    fun demoSchemaGivesFiveFieldSetsWithShipToOnItsOwn() = runBlocking {
        val module = ConfigModule()
        // One ErrorForwarder goes to both use cases, so errors from either layer reach the same
        // forwarder.
        val errors = ErrorForwarder()
        // The store reads through AppDataSource with the app's own serializer, so the test parses
        // the schema the same way the app does.
        val store = FieldSchemaProvider(AppDataSource(ApplicationProvider.getApplicationContext(), AppServicesModule.provideSerializer(module)))
        // MultiSourceUseCase wraps the secure-store use case, and invoking it with no arguments
        // returns a Result.
        val useCase = MultiSourceUseCase(
            SecureStoreAccessUseCase(errors, AppServicesModule.provideCoroutineScope(module), store, DynatraceLogger(), 0),
            errors,
            AppServicesModule.provideCoroutineScope(module),
        )

        // The result's element type is not known to the compiler, so the cast is unchecked; a
        // wrong element type would show up only when a field is read below.
        @Suppress("UNCHECKED_CAST")
        val sets = useCase().getOrThrow() as List<FieldSetSchema>

        // The order matters, because sets[1] and sets[2] below rely on line items being second and
        // shipping third.
        assertEquals(
            listOf("headerFields", "lineItemFields", "shippingFields", "accountingSummaryFields", "accountingDetailFields"),
            sets.map { it.fieldName },
        )
        assertEquals(listOf("ShipTo"), sets[2].fieldSet.map { it.name })
        assertEquals(false, sets[1].fieldSet.any { it.name == "ShipTo" })
    }
}
