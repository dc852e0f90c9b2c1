/*
 * Reads the picker values of non-catalog item fields through GetNonCatalogSchemaValuesUseCase over
 * StaticNonCatalogSource, and checks how each value renders with toDisplayValue. An unknown field
 * name fails and is reported once to the interceptor. NonCatalogSchemaValueId's joined form parses
 * back to the same id.
 */
package com.sap.ariba.ibx.domain.usecase.noncatalog

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValue
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValueId
import com.sap.ariba.ibx.data.source.noncatalog.StaticNonCatalogSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paging.AddressListResult

/** The picker values of a non-catalog item: which list a field reads and how each value shows. */
@RunWith(RobolectricTestRunner::class)
class NonCatalogValuesTest {
    /**
     * The application context is what toDisplayValue is given to render each value.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val reported = mutableListOf<Throwable>()
    private val useCase = GetNonCatalogSchemaValuesUseCase(
        StaticNonCatalogSource(),
        object : ErrorInterceptor { override fun onError(error: Throwable) { reported += error } },
        UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
    )

    /**
     * Loads page 1 of a field's values with an empty second parameter and returns them rendered.
     * getOrThrow turns a failure into an exception, so a bad field fails the calling test.
     */
    private fun shown(field: String) = runBlocking {
        (useCase(SchemaValuesParams(field, "", 1)).getOrThrow() as AddressListResult<*>).items
            .map { (it as NonCatalogSchemaValue).toDisplayValue(context) }
    }

    @Test
    fun eachFieldListsItsValuesInTheirDisplayForm() {
        // Index 1 is the second supplier: its id and name, followed by its address parts joined
        // with commas.
        assertEquals("0000056780 OfficeEquipment.com, 456 Main Street, New York, NY, United States", shown("Supplier")[1])
        assertEquals("Notebook computers, Notebooks (43211503)", shown("Description.CommonCommodityCode")[0])
        // The whole unit list, in the order the source gives it.
        assertEquals(listOf("year", "work unit", "each"), shown("Description.UnitOfMeasure"))
        assertTrue(reported.isEmpty())
    }

    @Test
    fun anUnknownFieldFailsAndJoinedIdsRoundTrip() = runBlocking {
        // Color is not a field the source knows.
        assertTrue(useCase(SchemaValuesParams("Color", "", 1)).isFailure)
        // Exactly one report, from the failure above; the other test's reports go to its own
        // instance.
        assertEquals(1, reported.size)
        val id = NonCatalogSchemaValueId("ANN", "B1")
        // joinIds and fromJoinedIds reverse each other for an id with both parts.
        assertEquals(id, NonCatalogSchemaValueId.fromJoinedIds(id.joinIds()))
        // A string with only one part gives null, not a partial id.
        assertEquals(null, NonCatalogSchemaValueId.fromJoinedIds("ANN"))
    }
}
